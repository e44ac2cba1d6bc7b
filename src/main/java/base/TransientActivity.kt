package base

/**
 * Marks the screens that only show a full-screen ad (SplashMaxActivity, InsertMaxActivity): they
 * do not count as the app's own screens when AppUtils.isOnlyTransientActivities looks at what is open.
 */
interface TransientActivity
