package kotlin

// 持有以 ikk_2 为接收者的挂起代码块
@mdt_2(sxv_2::class)
@SinceKotlin("1.7")
class amc_2<T, R>(block: suspend ikk_2<T, R>.(T) -> R) {
    @get:JvmName("bqn")
    val bqn: suspend ikk_2<T, R>.(T) -> R = block
}
