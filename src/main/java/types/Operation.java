package types;

/**
 * The type FunctionProvider.getFunction returns and Combiner extends (a setter-like accessor of the
 * decompiled kotlin-reflect property types in this package); nothing calls a member of it.
 */
public interface Operation {
}
