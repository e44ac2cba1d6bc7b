/*
 * Fills two rows of FileInfoFragment's table from values prepared before launch: a size as a
 * decimal string in sizeHolder, and a Bitmap in bitmapHolder. Each row is hidden when its value is
 * null and shown with formatted text otherwise. The body touches views, so it must run on the main
 * thread; it never suspends.
 */
package app.media3;

import android.graphics.Bitmap;
import android.view.View;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import app.ui.binding.TableRowsBinding;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;
import xl.CoroutineLauncher;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FileDetailsUpdate extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ObjectRef sizeHolder;

    public final FileInfoFragment owner;

    public final ObjectRef bitmapHolder;

    public FileDetailsUpdate(ObjectRef sizeHolder, FileInfoFragment owner, ObjectRef bitmapHolder,
                      Continuation completion) {
        super(2, completion);
        this.sizeHolder = sizeHolder;
        this.owner = owner;
        this.bitmapHolder = bitmapHolder;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((FileDetailsUpdate) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new FileDetailsUpdate(sizeHolder, owner, bitmapHolder, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        if (sizeHolder.element == null) {
            // GONE rather than INVISIBLE, so the row takes no space when the size is unknown.
            FileInfoFragment.getBinding(owner).row2.setVisibility(View.GONE);
        } else {
            FileInfoFragment.getBinding(owner).row2.setVisibility(View.VISIBLE);
            TableRowsBinding binding = FileInfoFragment.getBinding(owner);
            // The string must parse as a long, or Long.parseLong throws NumberFormatException and
            // the coroutine fails. The number then goes through CoroutineLauncher.formatSize
            // before it is shown.
            binding.label1.setText(CoroutineLauncher.formatSize(Long.parseLong((String) sizeHolder.element)));
        }
        if (bitmapHolder.element == null) {
            FileInfoFragment.getBinding(owner).row3.setVisibility(View.GONE);
        } else {
            FileInfoFragment.getBinding(owner).row3.setVisibility(View.VISIBLE);
            TableRowsBinding binding2 = FileInfoFragment.getBinding(owner);
            // Shown as width x height; for example, a 1920 by 1080 bitmap gives "1920x1080".
            binding2.label4.setText(((Bitmap) bitmapHolder.element).getWidth() + "x" + ((Bitmap) bitmapHolder.element).getHeight());
        }
        return Unit.INSTANCE;
    }
}
