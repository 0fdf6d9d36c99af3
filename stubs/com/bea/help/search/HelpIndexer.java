// Stand-in for the help set's build, which makes the search index that SearchHtml opens.
package com.bea.help.search;

import com.bea.help.util.EnhancedStandardAnalyzer;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexWriter;

/**
 * Index each .html page under <help root>/doc into <help root>/index, created anew.
 * Usage: HelpIndexer <help root>
 */
public class HelpIndexer
{
  private static final Pattern TITLE = Pattern.compile("<title>(.*?)</title>",
                                                       Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

  public static void main(String[] args) throws Exception
  {
    File root = new File(args[0]).getAbsoluteFile();
    IndexWriter writer = new IndexWriter(new File(root, "index"), new EnhancedStandardAnalyzer(), true);
    addPages(writer, root, new File(root, "doc"));
    writer.close();
  }

  private static void addPages(IndexWriter writer, File root, File folder) throws Exception
  {
    File[] files = folder.listFiles();
    for (int i=0; i<files.length; i++)
    {
      if (files[i].isDirectory())
      {
        addPages(writer, root, files[i]);
        continue;
      }
      if (!files[i].getName().endsWith(".html"))
        continue;

      String html = new String(Files.readAllBytes(files[i].toPath()), "UTF-8");
      Matcher title = TITLE.matcher(html);
      // The url is the page's path from the help root, such as doc/guide/start.html, and the
      // area is the first folder under doc/.
      String url = root.toURI().relativize(files[i].toURI()).getPath();
      String[] folders = url.split("/");

      Document doc = new Document();
      doc.add(Field.Text("title", title.find() ? title.group(1).trim() : ""));
      doc.add(Field.Text("url", url));
      doc.add(Field.Text("area", folders.length > 2 ? folders[1] : ""));
      doc.add(Field.UnStored("contents", html.replaceAll("<[^>]*>", " ")));
      writer.addDocument(doc);
      System.out.println("indexed " + url);
    }
  }
}
