/*
 * Stand-in for kotlin-reflect's RuntimeSourceElement: the source element of a reflected Java
 * element; kotlin-reflect is not on the build.
 */
package runtime

import structure.ReflectElement

class ReflectSourceElement(val javaElement: ReflectElement)
