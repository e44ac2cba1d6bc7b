/*
 * Stand-in for kotlin-reflect's Java model element (load.java.structure.JavaElement), as
 * app.analytics3.AnalyticsManager's source-element factory takes it; kotlin-reflect is not on the build.
 */
package javamodel

interface JavaElementNode
