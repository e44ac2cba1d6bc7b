/*
 * Gathers unrelated top-level helpers. Each one reads its arguments, calls into other types and
 * returns, so no call order is needed between them. The only state involved lives elsewhere, such
 * as the serializer caches in zo.g_2 that findSerializer reads and fills. The coroutine helpers
 * look up the context element under u9.a_2.B, and the flow helpers wrap a collector or rewrap a
 * flow with a context.
 */
package support.util

import com.google.android.gms.common.Feature
import org.conscrypt.Conscrypt
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.reflect.KTypeProjection
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

/**
 * When d() is true, ue.j_2.a is returned whole. Otherwise h() picks a one-element array: for
 * example, h() of 7 gives ue.j_2.e, and 1 or 9 fall to ue.j_2.c.
 */
fun ff.h_2.featuresForResult(): Array<Feature> = when {
    d() -> ue.j_2.a
    else -> when (h()) {
        2 -> arrayOf(ue.j_2.d)
        3 -> arrayOf(ue.j_2.f)
        4 -> arrayOf(ue.j_2.g)
        5 -> arrayOf(ue.j_2.h)
        6, 7, 8 -> arrayOf(ue.j_2.e)
        else -> arrayOf(ue.j_2.c)
    }
}

fun createRootDeferred() = po.o_2(null)

fun createRootJob() = po.g1_2(null)

val isConscryptVersionSupported: Boolean
    get() {
        // With a non-negative patch this accepts 2.1.0 and later: 2.0.x and 1.x give false, while
        // 2.5.0 and 3.0.0 give true.
        val version = Conscrypt.version()
        return when (version.major()) {
            2 -> when {
                version.minor() == 1 -> version.patch() >= 0
                version.minor() > 1 -> return true
                else -> false
            }
            else -> version.major() > 2
        }
    }

fun CoroutineContext.cancelJob(exception: CancellationException?) {
    // When the context holds no element under u9.a_2.B, nothing is called.
    val job = this[u9.a_2.B] as po.d1_2?
    job?.a(exception)
}

/**
 * Calls a(null), the same call cancelJob makes with an exception, before X(). The cast fails with
 * ClassCastException unless job is a po.n1_2.
 */
suspend fun joinSuspending(job: po.d1_2) {
    job.a(null)
    (job as po.n1_2).X()
}

/**
 * Collects this flow into [collector] and returns the exception thrown upstream, or null when
 * collection completes normally. Exceptions coming from the collector itself or from the
 * cancellation of the current job are rethrown.
 */
suspend fun so.f_2.collectSafely(collector: so.g_2): Throwable? {
    // This holder goes to so.m_2 together with the collector, and its n field is later compared
    // with the caught exception to tell where the failure came from.
    val fromDownstream = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
    try {
        b(so.m_2(collector, fromDownstream))
        return null
    } catch (e: Throwable) {
        val downstream = fromDownstream.n as Throwable?
        if (downstream == null || downstream != e) {
            val job = coroutineContext[u9.a_2.B] as po.d1_2?
            var cancelledByJob = false
            if (job != null) {
                val jobSupport = job as po.n1_2
                // Only while U() is true and J() is this very exception is the failure treated as
                // the job's own cancellation, which is rethrown unchanged.
                if (jobSupport.U()) {
                    cancelledByJob = jobSupport.J() == e
                }
            }
            if (!cancelledByJob) {
                // Nothing was recorded, so the exception is an upstream failure and is returned
                // instead of thrown.
                if (downstream == null) {
                    return e
                }
                // A cancellation raised after a recorded exception yields to it: the recorded one
                // is thrown with the cancellation attached as suppressed.
                if (e is CancellationException) {
                    downstream.addSuppressed(e)
                    throw downstream
                }
                e.addSuppressed(downstream)
                throw e
            }
        }
        // Reached for collector exceptions and for the job's own cancellation.
        throw e
    }
}

fun troubleshootingUrl(id: String): String {
    return "https://github.com/google/gson/blob/main/Troubleshooting.md#" + id
}

fun CoroutineContext.ensureJobActive() {
    // When there is no such element, the context counts as active and nothing is thrown.
    val job = this[u9.a_2.B] as po.d1_2?
    if (job != null && !job.isActive) {
        throw (job as po.n1_2).J()
    }
}

suspend fun so.f_2.first(): Any? {
    val result = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
    // The marker object stands apart from every emitted value, so a null first element is still
    // returned as null.
    val none = dm.g_2.b
    result.n = none
    val collector = so.p_2(result)
    try {
        b(collector)
    } catch (e: to.a_2) {
        // Only the abort raised by this collector ends collection quietly
        if (e.n !== collector) throw e
    }
    // If the marker is still in place, no element arrived before collection ended.
    val value = result.n
    if (value === none) throw NoSuchElementException("Expected at least one element")
    return value
}

fun so.f_2.checkedFlowContext(context: wo.d_2): so.f_2 {
    // Fails with IllegalArgumentException before any other check runs.
    require(context[u9.a_2.B] == null) { "Flow context cannot contain job in it. Had $context" }
    if (context == EmptyCoroutineContext) {
        return this
    }
    // A to.o_2 is asked to fuse the context itself through a(); any other flow gets wrapped in a
    // new to.h_2.
    return if (this is to.o_2) {
        a(context, -3, ro.a_2.SUSPEND)
    } else {
        to.h_2(this, context, -3, ro.a_2.SUSPEND)
    }
}

// Bit 1 of mask selects the default kind filter, bit 2 the default name filter.
fun vn.o_2.fetchWithDefaults(filter: vn.g_2?, mask: Int): Collection<*> {
    // For example, mask 3 calls f(vn.g_2.l, vn.k_2.n). When bit 2 is clear, the name filter is
    // null rather than a value from the caller.
    val kindFilter = if ((mask and 1) != 0) vn.g_2.l else filter
    val nameFilter = if ((mask and 2) != 0) vn.k_2.n else null
    return f(kindFilter, nameFilter)
}

fun requireSegment(segment: Any?): uo.x_2 {
    // Fails with IllegalStateException on the marker that isRemovedSegment tests for. Any other
    // value that is not a uo.x_2 fails the cast instead.
    check(segment !== g9.d_2.i) { "Does not contain segment" }
    return segment as uo.x_2
}

fun <T> getSimpleClassName(cls: Class<T>): String{
    return cls.simpleName
}

fun checkSimpleName(obj: Any){
    getSimpleClassName(obj::class.java)
}

fun describeIfUnsupported(e: jo.e_2, functionDescriptor: nm.x_2): String? {
    // Returns null when e.b accepts the descriptor, and the description only when it refuses it.
    return if (e.b(functionDescriptor)) null else e.getDescription()
}

// Bit 1 of mask resets onCancelling to false, bit 2 turns invokeImmediately on.
fun po.d1_2.invokeOnJobCompletion(onCancelling: Boolean, handler: po.i1_2, mask: Int): po.l0_2 {
    // For example, mask 3 gives cancelling false and invokeImmediately true. Without bit 2,
    // invokeImmediately stays false whatever the caller wants.
    var cancelling = onCancelling
    var invokeImmediately = false
    if ((mask and 1) != 0) {
        cancelling = false
    }
    if ((mask and 2) != 0) {
        invokeImmediately = true
    }
    // A po.n1_2 takes the handler as it is; other receivers get it wrapped in po.h1_2 and then
    // po.z0_2.
    return if (this is po.n1_2) {
        T(cancelling, invokeImmediately, handler)
    } else {
        val wrapped = po.h1_2(handler)
        T(cancelling, invokeImmediately, po.z0_2(wrapped))
    }
}

fun isRemovedSegment(o: Any?) = o === g9.d_2.i

fun isInKnownClassSet(classDescriptor: nm.g_2): Boolean {
    if (on.f_2.l(classDescriptor)) {
        val classId = sn.c_2.f(classDescriptor)
        // When f() yields no class id, the test asks whether the set contains null.
        if ((classId?.f()) in km.e_2.b) {
            return true
        }
    }
    return false
}

fun isFeatureEnabled(): Boolean = g_2.d

fun wrapArray(array: Array<Any?>) = v1.m1_2(array)

fun co.o1_2.approximateType(toSuper: Boolean): co.o1_2 =
    vm.w_2.m(this, toSuper) ?: approximateIntersection(this) ?: L0(false)

fun approximateIntersection(type: co.z_2): co.e0_2? {
    // Returns null for any type whose H0() is not a co.y_2.
    val intersection = type.H0() as? co.y_2 ?: return null
    var changed = false
    // Only parts that pass co.m1_2.f are replaced, each approximated with toSuper false. This
    // recurses through approximateType.
    val newCombinedTypes: List<co.z_2> = (intersection.b as Iterable<co.z_2>).map { combinedType ->
        if (co.m1_2.f(combinedType)) {
            val approximation = combinedType.K0().approximateType(false)
            changed = true
            approximation
        } else {
            combinedType
        }
    }
    // If no part was replaced, null lets approximateType try its last fallback.
    if (!changed) return null
    val newAlternativeType = intersection.a?.let { if (co.m1_2.f(it)) it.K0().approximateType(false) else it }
    return co.y_2(co.y_2(newCombinedTypes).b, newAlternativeType).b()
}

fun fp.a_2.findSerializer(type: em.t_2, throwOnFailure: Boolean): zo.c_2? {
    val kClass = androidx.camera.extensions.internal.sessionprocessor.c_2.g(type)
    val isNullable = type.a()
    // A star projection throws IllegalArgumentException even when throwOnFailure is false.
    val typeArguments = (type.c() as Iterable<KTypeProjection>).map { projection ->
        projection.type
            ?: throw IllegalArgumentException("Star projections in type arguments are not allowed, but had $type")
    }
    val cached: zo.c_2?
    if (typeArguments.isEmpty()) {
        // Types without arguments use a per-nullability cache keyed by class alone.
        cached = if (!isNullable) zo.g_2.a.a(kClass) else zo.g_2.b.a(kClass)
    } else {
        val cache = if (!isNullable) zo.g_2.c else zo.g_2.d
        val producer = cache.b
        // The cache kind decides how the per-class holder is stored
        val entries = when (cache.a) {
            // When cache.a is 0, the holder comes from the uo.b_2 store. Otherwise putIfAbsent
            // makes concurrent callers share the first holder stored for a class.
            0 -> ((cache.c as uo.b_2).get(cf.c_2.u(kClass)) as cp.z0_2).a
            else -> {
                val holders = cache.c as ConcurrentHashMap<Class<*>, cp.z0_2>
                val javaClass = cf.c_2.u(kClass)
                var holder = holders[javaClass]
                if (holder == null) {
                    holder = cp.z0_2()
                    holder = holders.putIfAbsent(javaClass, holder) ?: holder
                }
                holder.a
            }
        } as ConcurrentHashMap<Any?, Any?>
        var entry = entries[typeArguments]
        if (entry == null) {
            // Failures are stored as Result values too, so a failing producer is not run again for
            // the same argument list.
            val produced = runCatching { producer.invoke(kClass, typeArguments) as zo.c_2? }
            entry = entries.putIfAbsent(typeArguments, produced) ?: produced
        }
        val result = entry as Result<zo.c_2?>
        if (!throwOnFailure && result.isFailure) {
            return null
        }
        // With throwOnFailure set, a stored failure is not thrown here. getOrNull turns it into
        // null and the lookup below runs.
        cached = result.getOrNull()
    }
    if (cached != null) {
        return cached
    }
    val fallback: zo.c_2?
    if (typeArguments.isEmpty()) {
        // With no arguments, a() is called and the result is null.
        a(kClass, emptyList())
        fallback = null
    } else {
        // Returns null as soon as any argument serializer cannot be resolved.
        val argumentSerializers = cf.c_2.L(this, typeArguments, throwOnFailure) ?: return null
        val found = cf.c_2.F(kClass, typeArguments, argumentSerializers)
        if (found == null) {
            a(kClass, argumentSerializers)
        }
        fallback = found
    }
    if (fallback == null) {
        return null
    }
    // Only the fallback result is wrapped for nullability, since the cached path already used a
    // nullable-specific cache.
    return if (isNullable) o9.t_2.n(fallback) else fallback
}

fun nm.g_2.mapToJvmDescriptor(jvmDescriptor: String): String {
    val classId = mm.d_2.h(sn.c_2.g(this).i())
    // Uses the mapped class id when mm.d_2.h finds one, and otherwise builds the internal name
    // with z.p_2.g.
    val internalName = if (classId != null) {
        tn.b_2.b(classId).e()
    } else {
        z.p_2.g(this, s9.c_2.v)
    }
    return r9.g_2.p(internalName, jvmDescriptor)
}

fun co.e0_2.withAbbreviation(abbreviatedType: co.e0_2): co.e0_2 {
    // Returns the receiver unchanged whenever cf.c_2.E accepts it.
    return if (cf.c_2.E(this)) this else co.a_2(this, abbreviatedType)
}

fun addSuppressedReflectively(target: Throwable, suppressed: Throwable) {
    // Any Exception, including a missing method or a failed invocation, is swallowed, leaving
    // target unchanged. Errors still propagate.
    try {
        Throwable::class.java.getDeclaredMethod("addSuppressed", Throwable::class.java).invoke(target, suppressed)
    } catch (ignored: Exception) {
    }
}
