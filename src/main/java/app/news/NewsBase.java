/*
 * Abstract base that adds nothing of its own to the Counter contract.
 */
package app.news;

import app.lifecycle2.Counter;

public abstract class NewsBase implements Counter {
}
