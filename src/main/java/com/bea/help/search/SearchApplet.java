/*
 * Backs a browser help search: the lifecycle methods only log their name to the console and status
 * bar, and query does the work. query derives the index location from the page's document base,
 * runs SearchHtml.query on it, and flattens the hits into one string. That string holds URLs,
 * titles and areas, each joined by "%entry%", with the three groups joined by "%group%". Any
 * failure is printed and yields an empty string.
 */
package com.bea.help.search;

import java.applet.Applet;
import java.net.URI;
import java.net.URL;
import java.security.AccessControlException;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

public class SearchApplet extends Applet
{
  public String name = "SearchApplet";
  //-------------------------------------------------------------------------------
  public SearchApplet()
  {
    super();
  }
  //-------------------------------------------------------------------------------
  public void init()
  {
    System.out.println("init");
    showStatus("init");
  }

  public void start()
  {
    System.out.println("start");
    showStatus("start");
  }

  public void stop()
  {
    System.out.println("stop");
    showStatus("stop");
  }

  public void destroy()
  {
    System.out.println("destroy");
    showStatus("destroy");
  }
  //-------------------------------------------------------------------------------
  public String query(String queryStringIn) throws Exception
  {
    String retval = "";

    SearchHit[] searchHits = null;

    StringBuffer sbURLs = new StringBuffer();
    StringBuffer sbTitles = new StringBuffer();
    StringBuffer sbAreas = new StringBuffer();


    // The anonymous privileged action below can only capture a final local, so the parameter is
    // copied here.
    final String queryString = queryStringIn;
    // A null or empty query returns "" before any index is opened.
    if (queryStringIn == null || queryStringIn.length() < 1) return "";

    try
    {
      //----------------
      // init query
      //----------------
      final SearchHtml searcher = new SearchHtml();

      URL docURL = getDocumentBase();
      // Keeps everything before the last "/doc/", so a base ending in ".../help/doc/search.html"
      // gives ".../help" and the index is read from ".../help/index". A base without "/doc/" makes
      // lastIndexOf return -1, substring throws, and the generic catch below returns "".
      String indexStr = docURL.toString().substring(0, docURL.toString().lastIndexOf("/doc/"));

      showStatus("SearchApplet: searching for '" + queryString + "' ...");

      //----------------
      // do query
      //----------------
      final URI indexURI = new URI(indexStr+"/index");

      boolean javaVersion142plus = false;
      String javaVersion = System.getProperty("java.version");
      // Splits on dots or underscores into at most four parts, so "1.4.2_05" gives 1, 4, 2, 05. A
      // major above 1, a minor above 4, or 1.4 with a third part of at least 2 sets the flag;
      // "1.3.1" leaves it false.
      String[] splitVersion = javaVersion.split("[._]", 4);
      if (Integer.parseInt(splitVersion[0]) > 1)
        javaVersion142plus = true;
      else if (Integer.parseInt(splitVersion[1]) > 4)
        javaVersion142plus = true;
      else if (Integer.parseInt(splitVersion[1]) == 4 && Integer.parseInt(splitVersion[2]) >= 2)
        javaVersion142plus = true;

      // doPrivileged makes permission checks stop at this class's protection domain instead of
      // also requiring them of callers further up the stack.
      if (javaVersion142plus)
      {
        try
        {
          searchHits = (SearchHit[])
          AccessController.doPrivileged(new PrivilegedExceptionAction()
          {
            public Object run() throws Exception
            {
              return searcher.query(indexURI, queryString);
            }
          });
        }
        catch (PrivilegedActionException e)
        {
          // Unwraps the exception thrown inside run so the outer handlers see the original cause.
          throw e.getException();
        }
      }
      else
      {
        searchHits = searcher.query(indexURI, queryString);
      }

      //------------------------------
      // format search results
      //------------------------------
      if (searchHits.length > 0)
      {
        System.out.println("SearchApplet: query complete - " + searchHits.length + " results");

        showStatus("SearchApplet: formatting " + searchHits.length + " results");

        // The hit count is only an initial capacity; each buffer still grows as needed.
        sbURLs = new StringBuffer(searchHits.length);
        sbTitles = new StringBuffer(searchHits.length);
        sbAreas = new StringBuffer(searchHits.length);

        for (int i=0; i<searchHits.length; i++)
        {
          sbURLs.append(searchHits[i].getUrl());
          // The separator goes only between entries, so three URLs give "u1%entry%u2%entry%u3"
          // with no trailing marker.
          if (i < (searchHits.length-1))
            sbURLs.append("%entry%");

          sbTitles.append(searchHits[i].getTitle());
          if (i < (searchHits.length-1))
            sbTitles.append("%entry%");

          sbAreas.append(searchHits[i].getArea());
          if (i < (searchHits.length-1))
            sbAreas.append("%entry%");
        }

        showStatus("SearchApplet: search complete");

        // For two hits this yields "u1%entry%u2%group%t1%entry%t2%group%a1%entry%a2".
        retval = sbURLs.toString() + "%group%" + sbTitles.toString() + "%group%" + sbAreas.toString();
      }
      else
      {
        System.out.println("SearchApplet: query complete, no topics found");
        // retval stays "" here, the same value returned after an error.
        showStatus("SearchApplet: no topics found");
      }
    } // outer (try)
    catch (AccessControlException ex)
    {
      // This handler must precede the generic one because AccessControlException is an Exception
      // subclass; it also prints the denied permission.
      System.out.println("SearchApplet.queryToHtml: AccessControlException");
      System.out.println("   " + ex.toString());
      System.out.println("   Permission:" + ex.getPermission().toString());
      ex.printStackTrace();
    }
    catch (Exception ex)
    {
      System.out.println("SearchApplet.queryToHtml: Exception");
      System.out.println("   " + ex.toString());
      ex.printStackTrace();
    }

    // Exceptions are reported but never rethrown, so callers only ever receive a result string.
    return retval;
  }
  //-------------------------------------------------------------------------------
}
