/* Stand-in for Firebase Remote Config (firebase-config, not served): the scheduled retry of a template fetch, under the minifier's name. The template back end is not served, so each retry finds no newer template and counts one attempt down (DownloadTaskDao.retryFetch tells listeners at 0). */
package ee;

import app.core2.DownloadTaskDao;

public final class b_2 implements Runnable {
    private final DownloadTaskDao reader;
    private final int remainingAttempts;
    private final long targetVersion;

    public b_2(DownloadTaskDao reader, int remainingAttempts, long targetVersion) {
        this.reader = reader;
        this.remainingAttempts = remainingAttempts;
        this.targetVersion = targetVersion;
    }

    @Override
    public void run() {
        reader.retryFetch(remainingAttempts - 1, targetVersion);
    }
}
