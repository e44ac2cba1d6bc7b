/*
 * Handles a fetch result by launching a RecognizeCoroutine in the application scope, handing it
 * the response, the text, the language id and the result callback. The handler returns Unit at
 * once, without waiting for that coroutine.
 */
package app.news.sync;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import fetch.FetchResult;
import xl.CoroutineLauncher;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.LongRef;
import app.billing2.AppUtils;
import kotlin.jvm.functions.Function3;

public final class ItemHandler extends Lambda implements Function1 {
    public final LongRef holder;
    public final int languageId;
    public final String text;
    public final Function3 onResult;

    public ItemHandler(LongRef holder, String text, int languageId, Function3 onResult) {
        
        super(1);
        this.holder = holder;
        this.text = text;
        this.languageId = languageId;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke(Object p1) {
        // The argument must be a FetchResult, or the cast fails before anything is launched.
        FetchResult response = (FetchResult)p1;

        long start = this.holder.element;
        long now = System.currentTimeMillis();
        String response_body = response.body;

        CoroutineLauncher.launch(AppUtils.applicationScope, null, null, new RecognizeCoroutine(response, this.text, this.languageId, this.onResult, null), 3);
        return Unit.INSTANCE;
    }
}
