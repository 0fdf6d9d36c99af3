/*
 * Checks that TypeSystemHolder's static field holds a SchemaTypeSystemImpl, and that initializing
 * the holder where no com.bea.xbean class loads fails with an error naming xbean.jar.
 */
package schema.system.s6094C4071DAF3D0A259BEFC912F85899;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bea.xbean.schema.SchemaTypeSystemImpl;

import java.net.URL;
import java.net.URLClassLoader;

import org.junit.Test;

public class TypeSystemHolderTest
{
  @Test
  public void loadsTheTypeSystemByName()
  {
    assertTrue(TypeSystemHolder.typeSystem instanceof SchemaTypeSystemImpl);
  }

  @Test
  public void withoutXbeanTheHolderFailsToInitialize() throws Exception
  {
    URL classes = TypeSystemHolder.class.getProtectionDomain().getCodeSource().getLocation();
    // With a null parent, only bootstrap classes and the holder's own location are visible, and
    // the override refuses com.bea.xbean names even at that location; forName with true runs the
    // static initializer, so its failure arrives as ExceptionInInitializerError.
    ClassLoader withoutXbean = new URLClassLoader(new URL[] { classes }, null)
    {
      protected Class loadClass(String name, boolean resolve) throws ClassNotFoundException
      {
        if (name.startsWith("com.bea.xbean."))
          throw new ClassNotFoundException(name);
        return super.loadClass(name, resolve);
      }
    };
    try
    {
      Class.forName(TypeSystemHolder.class.getName(), true, withoutXbean);
      fail("the holder initialized without xbean.jar");
    }
    catch (ExceptionInInitializerError e)
    {
      assertTrue(e.getCause().getMessage().contains("make sure xbean.jar is on the classpath"));
    }
  }
}
