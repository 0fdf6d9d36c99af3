// Stand-in for xbean.jar, the schema runtime that is not part of this project.
package com.bea.xbean.schema;

import com.bea.xml.SchemaTypeSystem;

/**
 * The type system of a precompiled schema, built for its TypeSystemHolder class.
 */
public class SchemaTypeSystemImpl implements SchemaTypeSystem
{
  public SchemaTypeSystemImpl(Class holderClass)
  {
  }

  public void resolve()
  {
  }
}
