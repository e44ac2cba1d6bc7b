/*
 * Pairs a pool size with an executor, and compares and hashes instances by both fields.
 */
package lifecycle;

import com.google.android.gms.common.internal.Objects;

import java.util.concurrent.Executor;

public final class ExecutorConfig {
    public final int poolSize;
    public final Executor executor;

    public ExecutorConfig(int poolSize, Executor executor) {
        this.poolSize = poolSize;
        this.executor = executor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ExecutorConfig) {
            ExecutorConfig executorConfig = (ExecutorConfig) obj;
            // The trailing Objects.equal(null, null) is always true, so equality depends only on
            // poolSize and the executor.
            return this.poolSize == executorConfig.poolSize && Objects.equal(this.executor, executorConfig.executor) && Objects.equal(null, null);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The constant false and null add the same value to every hash, so instances that are
        // equal still get equal hashes.
        return Objects.hashCode(Integer.valueOf(this.poolSize), false, this.executor, null);
    }
}
