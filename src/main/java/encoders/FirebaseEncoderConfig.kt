package encoders

/** Firebase's encoder configurator (registers the object encoders of a data transport). */
typealias EncoderConfigurator = com.google.firebase.encoders.config.Configurator

/** The encoder registry a configurator fills. */
typealias EncoderRegistry = com.google.firebase.encoders.config.EncoderConfig<*>
