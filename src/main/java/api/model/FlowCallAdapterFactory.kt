package api.model

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit

/**
 * Lets ApiService methods return Flow<T>: each collection runs the call once (blocking, so the
 * caller's flowOn(Dispatchers.IO) decides the thread) and emits the parsed body. A non-2xx answer
 * or an empty body throws, as a suspend call would.
 */
class FlowCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Flow::class.java) return null
        require(returnType is ParameterizedType) { "Flow return type must be parameterized as Flow<Foo>" }
        val bodyType = getParameterUpperBound(0, returnType)
        return BodyFlowAdapter<Any>(bodyType)
    }

    private class BodyFlowAdapter<T : Any>(private val bodyType: Type) : CallAdapter<T, Flow<T>> {
        override fun responseType(): Type = bodyType

        override fun adapt(call: Call<T>): Flow<T> = flow {
            val response = call.clone().execute()
            if (!response.isSuccessful) throw HttpException(response)
            val body = response.body() ?: throw KotlinNullPointerException("Response body is null: " + call.request().url)
            emit(body)
        }
    }
}
