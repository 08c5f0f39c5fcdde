/*
 * Produces a random secret in one of two modes and publishes it through one LiveData. Character
 * mode builds an alphabet from the uppercase, lowercase, digit and symbol flags and draws `length`
 * characters from it. Phrase mode joins a word from wordList with a number. Each setter stores its
 * flag and at once regenerates in that flag's mode, so whichever mode ran last owns the shown
 * value. Every result is posted rather than set, so setters can be called from any thread.
 */
package com.lemon.author.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.ScopedViewModel
import java.security.SecureRandom
import kotlin.random.asKotlinRandom

class PasswordGeneratorViewModel : ScopedViewModel() {
    /**
     * Written only through postValue; outside code reads it through the read-only password view
     * below.
     */
    private val mutablePassword = MutableLiveData<String>()
    val password: LiveData<String> get() = mutablePassword

    private var uppercase: Boolean = false
    private var lowercase: Boolean = false
    val minCount: Int = 1
    val maxCount: Int = 2
    private var groupCount: Int = minCount
    private var digits: Boolean = true
    private var symbols: Boolean = true
    private var length: Int = 12
    private var useWords: Boolean = true
    private var useNumbers: Boolean = true
    /**
     * SecureRandom adapted to kotlin.random.Random so the standard random(...) extensions on
     * ranges, strings and arrays draw from it.
     */
    private val secureRandom = SecureRandom().asKotlinRandom()

    /**
     * Draws are uniform over array slots, so a word listed more than once, such as "butter", comes
     * up proportionally more often.
     */
    val wordList = arrayOf(
        "animal", "answer", "beauty", "believe", "better", "bottle", "bridge", "bright", "butter", "camera",
        "candle", "carbon", "castle", "center", "change", "circle", "clean", "climate", "coffee", "color",
        "common", "cookie", "corner", "cotton", "course", "create", "crisis", "custom", "danger", "darker",
        "deadly", "decade", "decide", "deeply", "demand", "design", "detail", "device", "dinner", "direct",
        "doctor", "double", "dragon", "dreams", "driver", "easily", "effort", "energy", "engine", "enough",
        "entire", "escape", "evening", "expand", "expert", "family", "farmer", "famous", "father", "female",
        "figure", "flower", "forest", "forget", "formal", "friend", "future", "garden", "gentle", "golden",
        "ground", "growth", "handle", "health", "heavy", "honest", "hunter", "impact", "import", "income",
        "inside", "island", "leader", "length", "lesson", "letter", "little", "living", "lonely", "lovely",
        "lucky", "market", "matter", "memory", "mental", "method", "modern", "moment", "mother", "motion",
        "mountain", "muscle", "nation", "native", "nature", "normal", "object", "office", "orange", "others",
        "parent", "people", "planet", "player", "please", "police", "policy", "powder", "power", "pretty",
        "prince", "prison", "public", "purple", "reason", "record", "region", "remote", "reward", "river",
        "rocket", "runner", "safety", "school", "screen", "season", "second", "secret", "secure", "shadow",
        "silver", "simple", "single", "sister", "smooth", "social", "softly", "source", "speech", "spirit",
        "spring", "square", "stable", "stream", "street", "strong", "student", "summer", "supply", "system",
        "talent", "target", "tender", "thanks", "theory", "thirty", "though", "throat", "ticket", "timely",
        "tissue", "tomato", "tongue", "travel", "treaty", "truth", "unable", "unique", "united", "useful",
        "valley", "volume", "voyage", "weight", "window", "winter", "wonder", "yellow",

        "absent", "admire", "advice", "agency", "almost", "ancient", "annual", "appeal", "arrive", "artist",
        "aspect", "attack", "author", "avenue", "backup", "barrel", "battle", "beauty", "belief", "beyond",
        "border", "breeze", "broken", "burden", "butter", "carbon", "carpet", "casino", "casual", "caught",
        "chance", "charge", "cheese", "choice", "church", "circle", "client", "closed", "coffee", "column",
        "combat", "coming", "common", "comply", "cookie", "cotton", "county", "couple", "course", "create",
        "crisis", "custom", "damage", "dealer", "debate", "decide", "deeply", "defeat", "define", "degree",
        "demand", "depend", "desert", "design", "detail", "device", "dinner", "direct", "doctor", "double",
        "dragon", "driver", "editor", "effect", "effort", "empire", "enable", "energy", "engine", "enough",
        "entire", "escape", "ethics", "evenly", "expand", "expert", "family", "farmer", "famous", "father",
        "female", "figure", "flower", "forest", "formal", "friend", "future", "garden", "gentle", "global",
        "golden", "ground", "growth", "handle", "health", "honest", "hunter", "impact", "import", "income",
        "island", "junior", "ladder", "lawyer", "leader", "legend", "length", "lesson", "letter", "little",
        "living", "lonely", "lovely", "luxury", "market", "matter", "memory", "mental", "method", "modern",
        "moment", "mother", "motion", "muscle", "museum", "nation", "native", "nature", "normal", "object",
        "office", "orange", "others", "parent", "people", "planet", "player", "police", "policy", "powder",
        "pretty", "prison", "public", "purple", "reason", "record", "region", "remote", "review", "reward",
        "rocket", "runner", "safety", "school", "screen", "season", "second", "secret", "secure", "shadow",
        "silver", "simple", "single", "sister", "smooth", "social", "source", "speech", "spirit", "spring",
        "stable", "stream", "street", "strong", "student", "summer", "supply", "system", "talent", "target",
        "tender", "theory", "ticket", "timely", "tissue", "tomato", "tongue", "travel", "truth", "unique",
        "useful", "valley", "vision", "volume", "voyage", "weapon", "weight", "window", "winter", "wonder", "yellow", "youth",


        "artist", "backup", "branch", "bridge", "butter", "camera", "castle",
        "change", "choice", "climate", "coffee", "corner", "course", "create", "doctor",
        "driver", "energy", "engine", "family", "flower", "forest", "friend", "future",
        "garden", "health", "honest", "leader", "lesson", "memory", "modern", "mother",
        "nature", "object", "office", "planet", "police", "public", "reason", "school",
        "season", "shadow", "simple", "silver", "smooth", "social", "spirit", "street", "system"
    )


    /**
     * With the defaults (digits and symbols on, letters off, length 12), the first value is 12
     * characters from a 16-character alphabet. Because it is posted, password.value stays null
     * until the main thread delivers it.
     */
    init {
        regeneratePassword()
    }


    fun setDigits(digits: Boolean) {
        this.digits = digits
        regeneratePassword()
    }

    fun setUppercase(uppercase: Boolean) {
        this.uppercase = uppercase
        regeneratePassword()
    }

    /**
     * Switches output to phrase mode, replacing any character-based password currently shown.
     */
    fun setUseWords(useWords: Boolean) {
        this.useWords = useWords
        generateWordPhrase()
    }

    fun regeneratePassword() {
        val charset = buildCharset()
        // Reached when all four character flags are false; calling random on an empty charset
        // would throw NoSuchElementException, so an empty string is posted instead.
        if (charset.isEmpty()) {
            mutablePassword.postValue("")
            return
        }
        // Each position is drawn independently, so characters may repeat. A length of 0 or less
        // makes 1..length empty and posts an empty string.
        val newPassword = (1..length).map { charset.random(secureRandom) }.joinToString("")
        mutablePassword.postValue(newPassword)
    }

    /**
     * Appends blocks in a fixed order. With every flag on, the alphabet is 26 + 26 + 10 + 6 = 68
     * characters, so each position of a 12-character password has 68 possible values.
     */
    fun buildCharset(): String {
        val charset = StringBuilder()
        if (uppercase) charset.append(('A'..'Z').joinToString(""))
        if (lowercase) charset.append(('a'..'z').joinToString(""))
        if (digits) charset.append(('0'..'9').joinToString(""))
        if (symbols) charset.append("@#\$%&*")
        return charset.toString()
    }

    /**
     * Like setUseWords, this regenerates a phrase, not a character password.
     */
    fun setUseNumbers(useNumbers: Boolean) {
        this.useNumbers = useNumbers
        generateWordPhrase()
    }

    /**
     * Not range-checked here; the value is used directly as the upper bound of 1..length.
     */
    fun setLength(length: Int) {
        this.length = length
        regeneratePassword()
    }

    fun setSymbols(symbols: Boolean) {
        this.symbols = symbols
        regeneratePassword()
    }

    fun setLowercase(lowercase: Boolean) {
        this.lowercase = lowercase
        regeneratePassword()
    }


    fun generateWordPhrase() {


        // Empty when words are off, so the phrase may be number-only, e.g. "48213".
        val word = if (useWords) wordList.random(secureRandom) else ""
        // The range is inclusive, so the number has 3 to 5 digits and no leading zeros. The
        // empty-string branch makes this value typed Any, which the template below still renders.
        val number = if (useNumbers) (100..99999).random(secureRandom) else ""
        // For example "garden" and 4821 give "garden4821"; with both flags off the phrase is
        // empty.
        val phrase = "$word$number"
        // postValue keeps only the latest pending value, so several setter calls made before the
        // main thread runs deliver just the last result.
        mutablePassword.postValue(phrase)
    }
}
