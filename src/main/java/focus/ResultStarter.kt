/*
 * Suspends while the activity's launchResultJob runs, then returns with nothing else done.
 */
package focus

suspend fun resultStarter(fragment: BaseQrResultActivity) {
    fragment.launchResultJob()
}
