/*
 * Creates one schema type system for this package at class load time and resolves it before any
 * caller can read the public field.
 */
package schema.system.s6094C4071DAF3D0A259BEFC912F85899;

import com.bea.xml.SchemaTypeSystem;

/**
 * A utility class for building and caching type systems
 * based on sets of schemas: a TypeSystemHolder is
 * generated for each precompiled schema.
 */
public final class TypeSystemHolder
{
    /**
     * Static initializers run in textual order, so this field is assigned before the block below
     * calls resolve on it.
     */
    public static final SchemaTypeSystem typeSystem = loadTypeSystem();
    static {
        typeSystem.resolve();
    }

    private TypeSystemHolder()
    {
    }

    private static final SchemaTypeSystem loadTypeSystem()
    {
        try
        {
            // The implementation is loaded by name through this class's loader and given this
            // class as its constructor argument.
            Class typeSystemClass = Class.forName("com.bea.xbean.schema.SchemaTypeSystemImpl", true, TypeSystemHolder.class.getClassLoader());
            return (SchemaTypeSystem)typeSystemClass.getConstructor(new Class[] { Class.class }).newInstance(new Object[] { TypeSystemHolder.class });
        }
        catch (ClassNotFoundException e) 
        {
            // A failure thrown during class initialization reaches callers as an
            // ExceptionInInitializerError.
            throw new RuntimeException("Cannot load com.bea.xbean.SchemaTypeSystemImpl: make sure xbean.jar is on the classpath.", e);
        }
        catch (Exception e)
        {
            throw new RuntimeException("Could not instantiate SchemaTypeSystemImpl (" + e.toString() + "): is the version of xbean.jar correct?", e);
        }
    }
}
