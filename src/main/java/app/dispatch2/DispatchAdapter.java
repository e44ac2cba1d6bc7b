package app.dispatch2;

import android.graphics.Bitmap;
import android.hardware.camera2.TotalCaptureResult;

/* the playback role's classes (media3's, kept as text below):
import app.dispatch.HttpError;
import app.dispatch.PlaybackFailure;
import app.dispatch.PlayerCore;
*/

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.regex.Pattern;

/**
 * One class serves many single-method interfaces. The kind field picks the behaviour, and a method
 * called with a kind it does not list falls to its default branch.
 */
public final class DispatchAdapter
  /* the libraries' interfaces of the roles kept as text below:
    implements
        mapping.Mapper,
        FindResultListener,
        util.ListenerEvent,
        util.FlagsListener,
        util.SampleConsumer,
        session.SessionReference,
        codec.CodecScorer,
        extractor.ConstructorProvider,
        metadata.FrameFilter
  */ {
  // Selects which of the shared behaviours this instance performs.
  public final int kind;

  public DispatchAdapter(int kind) {
    this.kind = kind;
  }

  /* The roles merged into this class are media3's and CameraX's internals (codec scoring, extractor loading, playback and
     session listeners, capture checks): their interfaces and classes are the libraries', not in the sources, and nothing of
     the app builds this class; kept as text:
  public static Bitmap decodeBitmap(int inputLength, byte[] bytes) throws image.ImageDecodeException {
    Bitmap bitmap;
    try {
      bitmap = imaging.BitmapDecoding.decode(bytes, inputLength);
      return bitmap;
    } catch (player.MalformedDataException e) {
      int length = bytes.length;
      throw new image.ImageDecodeException("Could not decode image data with BitmapFactory. (data.length = "
          + length + ", input length = " + inputLength + ")", e);
    } catch (IOException e) {
      throw new image.ImageDecodeException(e);
    }
  }

  @Override
  public final void accept(Object target) {
    // Any kind other than 18 to 20 treats the target as a SampleValue and releases its resource.
    switch (kind) {
      case 18: {
        ((session.SessionEventDispatcher)target).notifyLoaded();
        break;
      }
      case 19: {
        ((session.SessionEventDispatcher)target).notifyRestored();
        break;
      }
      case 20: {
        ((session.SessionEventDispatcher)target).notifyRemoved();
        break;
      }
      default: {
        ((source.SampleValue)target).resource.release();
        break;
      }
    }
  }

  @Override
  public final Object apply(Object object) {
    switch (kind) {
      case 6: {
        List list2 = (List)object;
        return null;
        
      }
      case 7: {
        List list = (List)object;
        camera.ConfigOption option = camera.CameraConfig.defaultOption;
        return null;
        
      }
      case 3: {
        TotalCaptureResult totalCaptureResult = (TotalCaptureResult)object;
        int state = CaptureTracker.state;

        
        return Boolean.FALSE;
      }
      case 2: {
        List list = (List)object;
        // This is true only if some element equals Boolean.TRUE, so an empty list gives false.
        return list.contains(Boolean.TRUE);
        
      }
    }
    // Kinds not handled above must pass a Void, so any non-null argument throws
    // ClassCastException. Kind 0 yields TRUE and the rest yield null.
    Void unused = (Void)object;
    switch (kind) {
      default: {
        return null;
        
      }
      case 0: 
    }
    return Boolean.TRUE;
    
  }

  @Override
  public final boolean evaluate(int first, int second, int third, int fourth, int fifth) {
    return false;
  }

  @Override
  public final int score(Object target) {
    switch (kind) {
      case 24: {
        codec.CodecInfo info = (codec.CodecInfo)target;
        Pattern pattern = codec.CodecSelector.profilePattern;
        String name = info.name;
        // Codec names starting with "OMX.google" or "c2.android" score 1. Below SDK 26 the named
        // MTK raw audio decoder scores -1, and every other codec scores 0.
        return !name.startsWith("OMX.google") && !name.startsWith("c2.android")
            ? util.Platform.sdkVersion < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW") ? -1 : 0 : 1;
      }
      default: {
        codec.CodecInfo info = (codec.CodecInfo)target;
        Pattern pattern = codec.CodecSelector.profilePattern;
        return info.name.startsWith("OMX.google") ? 1 : 0;
        
      }
    }
  }

  @Override
  public final void invoke(Object obj) {
    switch (kind) {
      default: {
        ((player.PlaybackListener)obj).onRenderedFirstFrame();
        return;
        
      }
      case 15: 
    }
    // Kind 15 reports an error, and every other kind reports the first rendered frame.
    int counter = PlayerCore.sessionCounter;
    HttpError error = new HttpError(1);
    ((player.PlaybackListener)obj).onError(new PlaybackFailure(2, error, 1003));
  }

  @Override
  public final void onEvents(Object obj, player.Flags flags) {
    analytics.StatsListener listener = (analytics.StatsListener)obj;
  }

  @Override
  public final void release() {}

  public final boolean isReady(usecase.UseCaseState state) {
    switch (kind) {
      case 9: {
        return state.attached;
        
      }
      case 10: {
        return state.attached;
        
      }
    }
    // The default requires both flags, while kinds 9 and 10 need only attached.
    return state.active && state.attached;
    
  }

  public final Constructor loadExtractorConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
    switch (kind) {
      case 27: {
        int[] order = extractor.ExtractorRegistry.order;
        // The FLAC extractor is returned only when FlacLibrary.isAvailable reports true, otherwise
        // null. A missing class throws ClassNotFoundException.
        if (!Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke(null))) {
          return null;
          
        }
        return Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(extractor.ContainerExtractor.class).getConstructor(Integer.TYPE);
        
      }
    }
    int[] order = extractor.ExtractorRegistry.order;
    // Every kind other than 27 gets the MIDI extractor's no-argument constructor.
    return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(extractor.ContainerExtractor.class).getConstructor(new Class[0]);
    
  }
  */
}
