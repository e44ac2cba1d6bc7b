package app.lanvinia;

/**
 * The second supertype of types.Tagged (part of the decompiled kotlin-reflect property types in
 * package types); nothing calls a member of it.
 */
public interface LazyItem {
}
