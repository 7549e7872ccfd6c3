package demo

/**
 * The shared account the demo sign-in uses: MbrLoginDemoActivity puts these in place of whatever
 * was typed, then runs the ordinary password sign-in with them.
 */
object DemoAccount {
    private const val LOGIN = "demo@demo.example"
    private const val PASSWORD = "demo"

    fun demoLogin(): String = LOGIN

    fun demoPassword(): String = PASSWORD
}
