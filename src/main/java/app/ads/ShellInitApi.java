/*
 * Retrofit declaration of a suspending POST to /shell/dinit with no body, resuming with a
 * RemoteAdConfig.
 */
package app.ads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.POST;

import kotlin.coroutines.Continuation;

public interface ShellInitApi {

    @POST("/shell/dinit")
    @Nullable
    Object init(@NotNull Continuation<? super RemoteAdConfig> continuation);

}
