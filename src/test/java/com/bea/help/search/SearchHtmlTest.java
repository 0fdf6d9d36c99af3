/*
 * Builds one help set and index for the whole class, then runs SearchHtml queries against it and
 * checks the hits, operator and field handling, the show_terms dump, and that no index files stay
 * open. setUp must run first because every query reads the shared _indexURI.
 */
package com.bea.help.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.apache.lucene.queryParser.ParseException;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SearchHtmlTest
{
  @ClassRule
  public static TemporaryFolder _folder = new TemporaryFolder();

  private static URI _indexURI;

  /**
   * Copy the sample pages of stubs/help into root/doc and index them with the stand-in indexer.
   */
  static void buildHelp(File root) throws Exception
  {
    Path from = Paths.get("stubs/help");
    // Files.walk lists each folder before its contents, so copying the folder creates it empty
    // before its files arrive; the target must not already hold doc/, because Files.copy does not
    // overwrite.
    for (Path path : (Iterable<Path>) Files.walk(from.resolve("doc"))::iterator)
      Files.copy(path, root.toPath().resolve(from.relativize(path).toString()));
    HelpIndexer.main(new String[] { root.getPath() });
  }

  @BeforeClass
  public static void setUp() throws Exception
  {
    buildHelp(_folder.getRoot());
    _indexURI = new File(_folder.getRoot(), "index").toURI();
  }

  private static SearchHit[] query(String text) throws Exception
  {
    return new SearchHtml().query(_indexURI, text);
  }

  /**
   * Count this process's open files in the index folder (Linux).
   */
  private static int openIndexFiles() throws Exception
  {
    String index = new File(_indexURI).getCanonicalPath();
    int count = 0;
    // Each entry is a link to an open file, and its canonical path is the file it points at, so
    // only links into the index folder are counted.
    for (File fd : new File("/proc/self/fd").listFiles())
      if (fd.getCanonicalPath().startsWith(index))
        count++;
    return count;
  }

  @Test
  public void findsOnlyThePageThatHoldsAllWords() throws Exception
  {
    SearchHit[] hits = query("install console");
    assertEquals(1, hits.length);
    assertEquals("Getting Started", hits[0].getTitle());
    assertEquals("doc/guide/start.html", hits[0].getUrl());
    assertEquals("guide", hits[0].getArea());
  }

  @Test
  public void closesTheIndexAfterEachQuery() throws Exception
  {
    int open = openIndexFiles();
    query("console");
    try
    {
      // The unbalanced parenthesis makes parsing fail, so the final count covers both a normal and
      // a failing query.
      query("(console");
      fail();
    }
    catch (ParseException ex)
    {
    }
    assertEquals(open, openIndexFiles());
  }

  @Test
  public void rewritesOperatorsFieldsAndColonWords() throws Exception
  {
    assertEquals(0, query("install users").length);
    // Plain words must all match, which gives no page here; a lower-case or makes them
    // alternatives, so both pages match.
    assertEquals(2, query("install or users").length);
    assertEquals(2, query("console").length);
    SearchHit[] hits = query("title:console");
    assertEquals(1, hits.length);
    assertEquals("doc/admin/console.html", hits[0].getUrl());
    // An unknown field name is searched as text.
    assertEquals(1, query("state:running").length);
  }

  @Test
  public void showTermsListsContentsTermsAndNullFindsNothing() throws Exception
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintStream stdout = System.out;
    System.setOut(new PrintStream(out, true));
    try
    {
      query("show_terms");
    }
    finally
    {
      // Restored in finally so that a failing query does not leave later tests writing into the
      // buffer.
      System.setOut(stdout);
    }
    assertTrue(out.toString().contains("terms for 'contents' field:"));
    assertTrue(out.toString().contains("   install"));
    assertEquals(0, query(null).length);
  }
}
