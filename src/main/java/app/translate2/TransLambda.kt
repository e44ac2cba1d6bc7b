package app.translate2

import app.ads.AdManager
import app.analytics2.AnalyticsReporter
import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
/* Out of the build: the imports and cases below are other libraries' lambdas (kotlin-reflect's class lookup, coroutine completion handlers, a connection lock) that the minifier merged into this class; the app builds TransLambda only with ids 0 to 8. Kept as text.
import annotationapi.AnnotationDescriptor
import annotationimpl.PossiblyExternalAnnotation
import annotations.AnnotationChecks
import annotations.AnnotationFqNames
*/
import app.dialog.BaseActivity
/* Out of the build (see the note above):
import binaryclass.KotlinClassResult
*/
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.translate.TransChatActivity
import com.tools.web.hi.browser.ui.translate.TransVM
import com.tools.web.hi.browser.ui.translate.camera.CameraTransActivity
import com.tools.web.hi.browser.ui.web.WebViewActivity
/* Out of the build (see the note above):
import components.ResolverComponents
import connection.Connection
*/
import app.ui.binding.BaseImageTextBinding
import app.ui.binding.SheetBinding
/* Out of the build (see the note above):
import descriptorapi.ClassDescriptor
import descriptorapi.SourceElements
import descriptors.EnumEntryClassDescriptor
import descriptors.JavaPropertyDescriptor
import descriptorutil.DescriptorUtils
import deserialized.DeserializedAnnotations
import deserialized.DeserializedClass
import dispatch.HandlerDispatcher
import download.AdItem
import enhancement.TypeEnhancer
import header.HeaderKind
*/
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Objects
/* Out of the build (see the note above):
import javaload.ClassRequest
import javaload.QualifierPosition
import javamodel.JavaClassNode
*/
import app.news.SwitchLambda
/* Out of the build (see the note above):
import lambdasupport.EntryAnnotationsLambda
import lazyjava.ClassLookupFound
import lazyjava.ClassLookupNotFound
import lazyjava.ClassLookupRequest
import lazyjava.ClassLookupSynthetic
import lazyjava.ClassMemberScope
import lazyjava.JavaAnnotation
import lazyjava.LazyJavaClass
import lazyjava.MemberScopeLambda
import lazyjava.PackageScope
import listdialog.ItemListDialog
import loaders.ReflectClassReader
*/
import app.location.LocationCallback2
import app.location.LocationController
import app.location.LocationError
import app.location.LocationUtils
/* Out of the build (see the note above):
import names.ClassRef
import names.SimpleName
import protobuf.EnumEntryProto
import reflectfinder.ReflectBinaryClass
import reflectfinder.ReflectClassFinder
import reflectjava.ReflectJavaClass
import reflectjava.ReflectJavaField
*/
import app.shortvideo.ui.ReportDialogFragment
/* Out of the build (see the note above):
import resolve.EnumEntryIndex
import resolve.ResolverContext
*/
import kotlin.jvm.internal.Lambda
/* Out of the build (see the note above):
import selection.ItemListHandler
import selection.SingleItemTask
import sources.SourceFactory
import app.dialog.BaseDialogFragment
import storage.LazyValue
import storage.LockBasedStorage
import storage.NotNullLazy
import sync.OwnedLock
import synthetic.SyntheticPartsProvider
import tasks.PendingTask
import typequal.QualifierMap
import typequal.Qualifiers
import typequal.TypeAndQualifiers
import types.KotlinTypeNode
import types.TypeArgumentNode
import typesystem.TypeParameterMarker
import typesystem.TypeSystem
*/
import app.billing.AnalyticsTracker
import app.events.DownloadRequestEvent
import app.billing2.AppUtils
import app.ads.MmkvCache
/* Out of the build (see the note above):
import versions.VersionUtils
*/

/**
 * caseId selects which body runs, and receiver and extra are cast to a different type in each
 * case. A TransLambda must be built with the caseId that matches the objects it is given, or the
 * casts throw ClassCastException.
 */
class TransLambda(
    val caseId: Int,
    val receiver: Any?,
    val extra: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Cases that only have side effects route through a typed overload and return Unit. Cases 10
     * to 16 return their lookup result, which may be null.
     */
    override operator fun invoke(p1: Any?): Any? {
        when (caseId) {
            0 -> {
                invoke(p1 as Boolean)
                return Unit
            }

            1 -> {
                invoke(p1 as Boolean)
                return Unit
            }

            2 -> {
                invoke(p1 as Boolean)
                return Unit
            }

            3 -> {
                val text = p1 as String
                val activity = receiver as BaseActivity
                // A destroyed activity gets no input update and no translation.
                if (activity.isActivityDestroyed) return Unit
                val managed = extra as TransVM
                managed.getInputText().value = text
                managed.startTranslation()
                return Unit
            }

            4 -> {
                invoke(p1 as Boolean)
                return Unit
            }

            5 -> {
                p1 as View
                val report = receiver as ReportDialogFragment
                val checkboxLayout = extra as LinearLayout
                // The listener receives the clicked row's id before the dialog is dismissed.
                report.callback?.invoke(checkboxLayout.id)
                report.hideKeyboardAndDismiss()
                when (checkboxLayout.id) {
                    // the "report" option
                    R.id.layoutBtn2 -> {
                        AnalyticsReporter.reportEventWithArg("HB_short_report", "report")
                        AppUtils.showAppToastRes(R.string.submit_thanks)
                    }

                    else -> {
                        AnalyticsReporter.reportEventWithArg("HB_short_report", "not")
                    }
                }
                return Unit
            }

            6 -> {
                onLocationError(p1 as LocationError)
                return Unit
            }

            7 -> {
                onLocationError(p1 as LocationError)
                return Unit
            }

            8 -> {
                invoke(p1 as Boolean)
                return Unit
            }

/* Out of the build (see the note above):
            9 -> {
                invoke(p1 as Boolean)
                return Unit
            }

            10 -> {
                val accessorName = p1 as SimpleName
                val property = receiver as JavaPropertyDescriptor
                val collection: Collection<Any?>
                // An accessor with the property's own name resolves to the property alone. Any
                // other name collects methods from supertypes first, then this scope's own
                // methods.
                if (property.name == accessorName) {
                    collection = listOf(property)
                } else {
                    val scope = extra as ClassMemberScope
                    val list = ClassMemberScope.findMethodsByName(scope, accessorName)
                    collection = ClassMemberScope.findMethodsInSupertypes(scope, accessorName) + list
                }
                return collection
            }

            11 -> {
                return resolveClass(p1 as SimpleName)
            }

            12 -> {
                val request = p1 as ClassLookupRequest
                val scope = receiver as PackageScope
                val packageName = scope.ownerPackage.fqName
                val classId = ClassRef(packageName, request.name)
                val ctx = extra as ResolverContext
                var javaClass: JavaClassNode? = request.javaClass
                val kotlinResult: KotlinClassResult?
                if (javaClass != null) {
                    val finder = (ctx.components as ResolverComponents).kotlinClassFinder
                    val metadataVersion = VersionUtils.metadataVersionOf(
                        (scope.context.components as ResolverComponents).deserializedResolver.components().configuration
                    )
                    val reflectFinder = finder as ReflectClassFinder
                    val fqName = (javaClass as ReflectJavaClass).fqName()
                    kotlinResult = if (fqName != null) {
                        val loaded = ImageBindingAdapters.tryLoadClass(reflectFinder.classLoader, fqName.asText())
                        if (loaded != null) {
                            val binary = ReflectClassReader.create(loaded)
                            if (binary != null) KotlinClassResult(binary) else null
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    val finder = (ctx.components as ResolverComponents).kotlinClassFinder
                    val metadataVersion = VersionUtils.metadataVersionOf(
                        (scope.context.components as ResolverComponents).deserializedResolver.components().configuration
                    )
                    kotlinResult = (finder as ReflectClassFinder).findKotlinClass(classId, metadataVersion)
                }
                val binaryClass = kotlinResult?.binaryClass
                val foundId = if (binaryClass != null) (binaryClass as ReflectBinaryClass).classId() else null
                var result: Any? = null
                // Only a top-level class continues. A Kotlin binary class whose id is nested or
                // local resolves to null without trying the Java lookup.
                if (foundId == null || !foundId.isNested() && !foundId.isLocal) {
                    var lookup: com.bumptech.glide.c_2 = ClassLookupNotFound
                    if (binaryClass != null) {
                        val reflectClass = binaryClass as ReflectBinaryClass
                        // Only a CLASS header is deserialized. Any other header kind becomes
                        // ClassLookupSynthetic, which leaves the result null and skips the Java
                        // fallback.
                        if (reflectClass.header.kind as HeaderKind == HeaderKind.CLASS) {
                            val resolver = (scope.context.components as ResolverComponents).deserializedResolver
                            val classData = resolver.readClassData(binaryClass)
                            val found = if (classData == null) {
                                null
                            } else {
                                resolver.components().classDeserializer.deserializeClass(reflectClass.classId(), classData)
                            }
                            if (found != null) {
                                lookup = ClassLookupFound(found)
                            }
                        } else {
                            lookup = ClassLookupSynthetic
                        }
                    }
                    when (lookup) {
                        is ClassLookupFound -> result = lookup.descriptor
                        is ClassLookupSynthetic -> {}
                        is ClassLookupNotFound -> {
                            // The Java lookup runs only on ClassLookupNotFound, which also covers
                            // a CLASS header whose data could not be read or deserialized. It
                            // reuses the request's Java class when one was given.
                            if (javaClass == null) {
                                javaClass = (ctx.components as ResolverComponents).javaClassFinder
                                    .findClass(ClassRequest(classId, null, 4))
                            }
                            val fqName = if (javaClass != null) (javaClass as ReflectJavaClass).fqName() else null
                            // only classes declared directly in this package
                            if (fqName != null && !fqName.isRoot() && fqName.parent() == scope.ownerPackage.fqName) {
                                // fqName is non-null only when javaClass is non-null, so the
                                // assertion holds here.
                                result = LazyJavaClass(ctx, scope.ownerPackage, javaClass!!, null)
                            }
                        }
                    }
                }
                return result
            }

            13 -> {
                // The explicit map entry wins, then the defaults array, then NONE. With 3
                // defaults, index 2 gives defaults[2], while 3 or -1 gives NONE.
                val index = (p1 as Number).toInt()
                val map = receiver as QualifierMap?
                val byIndex = map?.byIndex
                if (byIndex != null) {
                    val found = byIndex[index] as Qualifiers?
                    if (found != null) return found
                }
                val defaults = extra as Array<Qualifiers>
                if (index >= 0 && index <= defaults.size - 1) {
                    return defaults[index]
                }
                return Qualifiers.NONE
            }

            14 -> {
                val enhancer = receiver as TypeEnhancer
                val type = (extra as TypeAndQualifiers).type
                val annotation = p1 as AnnotationDescriptor
                if (annotation is PossiblyExternalAnnotation) {
                    annotation.isExternal()
                }
                if (annotation is JavaAnnotation) {
                    // A Java annotation qualifies on its own when it is type-use or when the
                    // position is type parameter bounds.
                    if (annotation.isTypeUse || enhancer.position as QualifierPosition == QualifierPosition.TYPE_PARAMETER_BOUNDS) {
                        return true
                    }
                }
                // Any other annotation qualifies only on a type-use candidate whose @Target lists
                // TYPE.
                if (type != null && AnnotationChecks.isTypeUseCandidate(type as KotlinTypeNode)) {
                    val resolver = enhancer.annotationResolver()
                    val target = resolver.findArgument(annotation, AnnotationFqNames.TARGET)
                    // annotation targets include TYPE
                    val hasTypeTarget = target != null && resolver.enumEntryNames(target, false).any { it == "TYPE" }
                    if (hasTypeTarget) {
                        return true
                    }
                }
                return false
            }

            15 -> {
                val qualified = p1 as TypeAndQualifiers
                val enhancer = receiver as TypeEnhancer
                val typeSystem = extra as TypeSystem
                // With skipRaw set, a raw type yields no type arguments to enhance.
                if (enhancer.skipRaw) {
                    val checked = qualified.type
                    if (checked != null && typeSystem.isRawType(checked)) {
                        return null
                    }
                }
                // A null type, a missing constructor or missing parameters all mean there are no
                // children.
                val type = qualified.type ?: return null
                val constructor = typeSystem.typeConstructor(type) ?: return null
                val parameters = typeSystem.parameters(constructor) ?: return null
                // Parameters and arguments are paired by position, and zip drops any surplus on
                // the longer side. A star projection gets a null type but keeps the parent's
                // qualifiers. Other arguments merge the parent's qualifiers with their own
                // annotations.
                return parameters.zip(typeSystem.arguments(type)) { parameter, argument ->
                    val qualifiers = qualified.qualifiers
                    if (typeSystem.isStarProjection(argument as TypeArgumentNode)) {
                        TypeAndQualifiers(null, qualifiers, parameter as TypeParameterMarker)
                    } else {
                        val argumentType = typeSystem.argumentType(argument)
                        TypeAndQualifiers(
                            argumentType,
                            enhancer.annotationResolver().extractQualifiers(qualifiers, argumentType.annotations()),
                            parameter as TypeParameterMarker
                        )
                    }
                }
            }

            16 -> {
                return resolveClass(p1 as SimpleName)
            }

            17 -> {
                onCompletion(p1 as Throwable?)
                return Unit
            }

            18 -> {
                onCompletion(p1 as Throwable?)
                return Unit
            }

            else -> {
                val e = p1 as IOException
                val call = receiver as Connection
                val newTransactionBlock = extra as PendingTask
                // complete() runs while holding the monitor of call, so it is serialised with any
                // other code synchronized on the same Connection.
                synchronized(call) {
                    newTransactionBlock.complete()
                }
                return Unit
            }
*/
            // Ids 9 to 18 and above were other libraries' lambdas (kotlin-reflect's class lookup,
            // coroutine completion handlers, a connection lock) merged into this class by the
            // minifier; the app builds TransLambda only with the ids above.
            else -> throw IllegalArgumentException("TransLambda: no case $caseId")
        }
    }

    fun invoke(z: Boolean) {
        when (caseId) {
            0 -> {
                val activity = receiver as TransChatActivity
                val destText = extra as String
                if (activity.isActivityDestroyed) return
                // finish() runs whether or not the interstitial was shown.
                AdManager.showInterstitial(activity, destText)
                activity.finish()
            }

            1 -> {
                val vh = receiver as TransLanguageHolder
                val info = extra as ChatItemBase
                val text = info.inputLive.value as String
                val owner = info.targetLang
                val drawable = (vh.binding as SheetBinding).speakIcon.drawable
                val tts = AnalyticsTracker.textToSpeech
                if (tts != null) {
                    // The stored rate and pitch default to 1.0 and are clamped to at least 0.01,
                    // so a stored 0 becomes 0.01. They are applied only when tts exists, but speak
                    // is called either way.
                    tts.setSpeechRate(Math.max(0.01f, MmkvCache.getFloat("kMriDxxfhf", 1.0f)))
                    tts.setPitch(Math.max(0.01f, MmkvCache.getFloat("VTFEtgqyBt", 1.0f)))
                }
                AnalyticsTracker.track(text, owner, drawable)
            }

            2 -> {
                val info = receiver as ChatItemBase
                val text = info.inputLive.value as String
                val owner = info.targetLang
                val holder = (extra as TransMessageHolder).binding as BaseImageTextBinding
                val drawable = holder.speakIcon.drawable
                AnalyticsTracker.track(text, owner, drawable)
            }

            4 -> {
                val activity = receiver as CameraTransActivity
                val destText = extra as String
                if (activity.isActivityDestroyed) return
                AdManager.showInterstitial(activity, destText)
                activity.finish()
            }

            8 -> {
                val activity = receiver as WebViewActivity
                val downloadInfo = extra as DownloadRequestEvent
                if (activity.isActivityDestroyed) return
                // When showInterstitial returns true, the download is carried by the
                // PendingAction. When it returns false, the download dialog opens straight away.
                val handled = AdManager.showInterstitial(activity, "HB_Ad_Download_Insert", TransCallback(2, downloadInfo, activity))
                if (!handled) {
                    activity.isFullScreen = false
                    activity.showDownloadDialog(downloadInfo.url, downloadInfo.name)
                }
            }

/* Out of the build (see the note above):
            else -> {
                val handler = receiver as ItemListHandler
                val list = extra as ArrayList<Any?>
                // A single item runs directly in the app scope without a dialog. Any other size,
                // including an empty list, opens the dialog.
                if (list.size == 1) {
                    CoroutineLauncher.launch(AppUtils.appScope, block = SingleItemTask(list, handler, null))
                } else {
                    val dialog = ItemListDialog()
                    val action = androidx.media3.exoplayer.video.a_2(handler)
                    val items = dialog.items
                    // The items are cleared first so the dialog shows exactly this list.
                    items.clear()
                    items.addAll(list)
                    val supportFragmentManager: FragmentManager = handler.activity.supportFragmentManager
                    dialog.showIn(supportFragmentManager)
                    handler.onDialogShown(dialog)
                }
            }
        }
    }

    fun resolveClass(name: SimpleName): ClassDescriptor? {
        var descriptor: ClassDescriptor? = null
        when (caseId) {
            11 -> {
                val scope = receiver as ClassMemberScope
                // The sources are tried in order: declared nested Java classes, generated nested
                // names, then enum entries. A declared nested name that the finder cannot load
                // gives null and never falls through to the later sources.
                val contains = (scope.nestedClassNames.invoke() as Set<*>).contains(name)
                val owner = scope.ownerDescriptor
                if (contains) {
                    val ctx = extra as ResolverContext
                    val finder = (ctx.components as ResolverComponents).javaClassFinder
                    // This throws if the owner has no class id.
                    val nestedId = DescriptorUtils.classIdOf(owner)!!.nested(name)
                    val jClass = scope.jClass
                    val found = finder.findClass(ClassRequest(nestedId, jClass, 2))
                    if (found != null) {
                        descriptor = LazyJavaClass(ctx, owner, found, null)
                    }
                } else if ((scope.generatedNestedClassNames.invoke() as Set<*>).contains(name)) {
                    val ctx = extra as ResolverContext
                    val generated = buildList<ClassDescriptor> {
                        ((ctx.components as ResolverComponents).syntheticProvider as SyntheticPartsProvider)
                            .generateNestedClass(ctx, owner, name, this)
                    }
                    // A generator may add nothing, giving null, or one class. Two or more with the
                    // same name is an error.
                    when (generated.size) {
                        0 -> {}
                        1 -> descriptor = generated.single()
                        else -> throw IllegalStateException("Multiple classes with same name are generated: $generated")
                    }
                } else {
                    val field = (scope.enumEntryIndex.invoke() as Map<*, *>)[name] as ReflectJavaField?
                    if (field != null) {
                        val ctx = extra as ResolverContext
                        val storage = ctx.storageManager() as LockBasedStorage
                        // The entry's member names are computed lazily under the storage manager's
                        // locking.
                        val lazyNames = NotNullLazy(storage, MemberScopeLambda(scope, 2))
                        descriptor = EnumEntryClassDescriptor.create(
                            ctx.storageManager(),
                            scope.ownerDescriptor,
                            name,
                            lazyNames,
                            ImageBindingAdapters.resolveAnnotations(ctx, field),
                            ((ctx.components as ResolverComponents).sourceFactory as SourceFactory).sourceFor(field)
                        )
                    }
                }
                return descriptor
            }

            else -> {
                val index = receiver as EnumEntryIndex
                val entry = (index.entries as Map<*, *>)[name] as EnumEntryProto?
                if (entry != null) {
                    val owner = extra as DeserializedClass
                    descriptor = EnumEntryClassDescriptor.create(
                        owner.context.storageManager(),
                        owner,
                        name,
                        index.lazyNames as LazyValue,
                        DeserializedAnnotations(owner.context.storageManager(), EntryAnnotationsLambda(10, owner, entry)),
                        SourceElements.NO_SOURCE
                    )
                }
                return descriptor
            }
        }
    }

    fun onCompletion(cause: Throwable?) {
        when (caseId) {
            // The scheduled runnable is removed so it cannot fire after completion. The other
            // branch releases the lock with extra as owner. The cause is ignored in both.
            17 -> (receiver as HandlerDispatcher).handler.removeCallbacks(extra as Runnable)
            else -> (receiver as OwnedLock).release(extra)
*/
        }
    }

    fun onLocationError(lErr: LocationError) {
        when (caseId) {
            6 -> {
                val locationController = receiver as LocationController
                // The finished[0] flag lets the error callback fire at most once. Later errors
                // only clear message 1 and return.
                locationController.handler.removeMessages(1)
                val pending = locationController.pending
                if (pending[0]) return
                pending[0] = true
                locationController.stopSource()
                val callback = extra as Function1<LocationError?, Any?>
                callback.invoke(lErr)
            }

            else -> {
                // The activity is held weakly and may already be gone. Then only the fallback
                // below runs.
                val ctx = (receiver as WeakReference<*>).get() as Activity?
                if (ctx != null && !ctx.isFinishing && !ctx.isDestroyed) {
                    val controller = LocationUtils.logger
                    var shouldPromptUpdate = false
                    // A NoClassDefFoundError from a missing Play services library just skips the
                    // retry.
                    try {
                        val api = GoogleApiAvailability.getInstance()
                        if (api.isGooglePlayServicesAvailable(ctx) == ConnectionResult.SUCCESS) {
                            shouldPromptUpdate = true
                        }
                    } catch (ignored: NoClassDefFoundError) {
                    }
                    // When Play services is available, the request is retried through the
                    // controller with the callback wrapped. The method returns without reporting
                    // the error.
                    if (shouldPromptUpdate) {
                        val callback = extra as Function1<LocationError?, Any?>
                        val action = LocationCallback2(1, callback as (Any?) -> Any?)
                        controller.start(ctx, true, action, SwitchLambda(14) as (LocationError) -> Unit)
                        return
                    }
                }
                // A permission timeout reports null to the callback. Other errors open the
                // location settings screen instead and never call the callback. A failed start,
                // such as ActivityNotFoundException, is ignored.
                if (lErr == LocationError.PERMISSION_TIME_OUT) {
                    val callback = extra as Function1<LocationError?, Any?>
                    callback.invoke(null)
                } else if (ctx != null) {
                    try {
                        ctx.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    } catch (ignored: Exception) {
                    }
                }
                Objects.toString(lErr)
            }
        }
    }
}
