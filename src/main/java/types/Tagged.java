/*
 * Named, toggleable item that also satisfies LazyItem, adding no members.
 */
package types;

import app.lanvinia.LazyItem;

public interface Tagged extends NamedToggle, LazyItem {
}
