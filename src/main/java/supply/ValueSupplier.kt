package supply

/** A supplier of a value: Guava's Supplier (AppUtils.wrapSerializable memoizes it with Suppliers.memoize). */
typealias ValueSupplier = com.google.common.base.Supplier<Any?>
