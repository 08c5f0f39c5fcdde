/* Stand-in for the MSA OAID SDK's native security library libmsaoaidsec.so: it loads and does nothing. */

/* Called by the JVM when System.loadLibrary("msaoaidsec") loads this library; asks for JNI 1.6. */
int JNI_OnLoad(void *vm, void *reserved)
{
    (void) vm;
    (void) reserved;
    return 0x00010006;
}
