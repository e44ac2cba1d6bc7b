package token;

import model.BaseAdapter;
/**
 * Each method reports with its boolean whether the handler accepted the input.
 */
public interface ResultHandler {

    boolean handleError(Exception exception);

    boolean handleResult(BaseAdapter baseAdapter);
}
