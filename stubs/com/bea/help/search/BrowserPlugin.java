// Stand-in for the browser's Java plug-in, which runs SearchApplet on a help page.
package com.bea.help.search;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;

/**
 * The applet's stub and context for one help page: the page is the document base, and the
 * status bar is standard output.
 * Usage: BrowserPlugin <page under help root/doc> <query> [<query> ...]
 */
public class BrowserPlugin implements AppletStub, AppletContext
{
  private URL _page;

  public BrowserPlugin(String page) throws Exception
  {
    _page = new File(page).getAbsoluteFile().toURI().toURL();
  }

  public static void main(String[] args) throws Exception
  {
    SearchApplet applet = new SearchApplet();
    applet.setStub(new BrowserPlugin(args[0]));
    applet.init();
    applet.start();
    for (int i=1; i<args.length; i++)
      System.out.println("query '" + args[i] + "': " + applet.query(args[i]));
    applet.stop();
    applet.destroy();
  }

  public void showStatus(String status)
  {
    System.out.println("status: " + status);
  }

  public URL getDocumentBase()
  {
    return _page;
  }

  public AppletContext getAppletContext()
  {
    return this;
  }

  public boolean isActive()
  {
    return false;
  }

  public URL getCodeBase()
  {
    return null;
  }

  public String getParameter(String name)
  {
    return null;
  }

  public void appletResize(int width, int height)
  {
  }

  public AudioClip getAudioClip(URL url)
  {
    return null;
  }

  public Image getImage(URL url)
  {
    return null;
  }

  public Applet getApplet(String name)
  {
    return null;
  }

  public Enumeration getApplets()
  {
    return null;
  }

  public void showDocument(URL url)
  {
  }

  public void showDocument(URL url, String target)
  {
  }

  public void setStream(String key, InputStream stream)
  {
  }

  public InputStream getStream(String key)
  {
    return null;
  }

  public Iterator getStreamKeys()
  {
    return null;
  }
}
