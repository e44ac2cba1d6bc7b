/*
 * Reports serialization failures as an IllegalArgumentException and can wrap the underlying cause,
 * so handlers of that type also catch it.
 */
package app.serialization;

public class SerializationException extends IllegalArgumentException
{
    public SerializationException(String message)
    {
        super(message);
    }

    public SerializationException(String msg, Throwable cause)
    {
        super(msg, cause);
    }
}
