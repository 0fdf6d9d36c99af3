/*
 * Runs SearchApplet through a BrowserPlugin on a page inside a help root built by
 * SearchHtmlTest.buildHelp, and checks the answer text: groups of URLs, titles and areas joined by
 * %group%, entries joined by %entry%, or an empty string.
 */
package com.bea.help.search;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SearchAppletTest
{
  @Rule
  public TemporaryFolder _folder = new TemporaryFolder();

  private SearchApplet appletOn(String page) throws Exception
  {
    SearchApplet applet = new SearchApplet();
    // The page file need not exist; its path under the temporary root only becomes the document
    // base the applet sees.
    applet.setStub(new BrowserPlugin(new File(_folder.getRoot(), page).getPath()));
    return applet;
  }

  @Test
  public void answersParallelGroupsOfUrlsTitlesAndAreas() throws Exception
  {
    SearchHtmlTest.buildHelp(_folder.getRoot());
    SearchApplet applet = appletOn("doc/guide/search.html");

    // Entry i of each group is the same page.
    assertEquals("doc/admin/console.html%entry%doc/guide/start.html%group%"
                 + "Console Basics%entry%Getting Started%group%admin%entry%guide",
                 applet.query("console"));
    assertEquals("", applet.query(""));
    assertEquals("", applet.query("nothing"));
    assertEquals("", appletOn("page.html").query("console"));
  }
}
