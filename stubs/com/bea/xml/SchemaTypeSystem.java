// Stand-in for xbean.jar, the schema runtime that is not part of this project.
package com.bea.xml;

/**
 * A compiled schema type system.
 */
public interface SchemaTypeSystem
{
  void resolve();
}
