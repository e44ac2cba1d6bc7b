package remote

import android.os.Bundle
import com.facebook.ppml.receiver.IReceiverService

/** The Facebook app's receiver service (AIDL), under the names the merged remote-service code uses. */
typealias ServiceBinder = IReceiverService
typealias ServiceBinderStub = IReceiverService.Stub
typealias ServiceProxy = IReceiverService

/** Hands an event bundle to the receiver service. */
fun IReceiverService.send(bundle: Bundle): Int = sendEvents(bundle)
