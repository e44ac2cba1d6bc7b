/*
 * Stand-in for kotlin-reflect's runtime Java element (ReflectJavaElement): a Java model element
 * read through reflection; kotlin-reflect is not on the build.
 */
package structure

import javamodel.JavaElementNode

interface ReflectElement : JavaElementNode
