/*
 * Retrofit declaration of a suspending POST to /dbid. It sends an AdConfigResponse as the request
 * body and resumes the continuation with a BidResponse.
 */
package app.ads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.POST;

import kotlin.coroutines.Continuation;

public interface DbIdApi {

    @POST("/dbid")
    @Nullable
    Object fetch(@Body @NotNull AdConfigResponse data, @NotNull Continuation<? super BidResponse> continuation);

}
