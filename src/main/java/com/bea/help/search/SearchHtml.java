package com.bea.help.search;

import com.bea.help.util.EnhancedStandardAnalyzer;

import java.io.File;
import java.net.URI;
import java.util.StringTokenizer;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermEnum;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.Searcher;
import org.apache.lucene.store.FSDirectory;

/**
 * Query the index
 */
public class SearchHtml
{
  public SearchHtml()
  {
  }

  /**
   * Query the index, and return an array of SearchHit objects.
   *
   * @param       indexURI        The search index, as a URI
   * @param       queryString     The search string
   * @return      The search result (a SearchHit array)
   */
  public SearchHit[] query(URI indexURI, String queryString)
    throws Exception
  {
    File indexFile;
    IndexReader indexReader;
    Searcher searcher;
    Analyzer analyzer;

    // Only null is rejected here. An empty string is still opened and parsed.
    if (queryString == null)
      return new SearchHit[0];

    //-----------------------
    // open the index
    //-----------------------
    indexFile = new File(indexURI);
    // The false create flag opens an existing index and does not create a new one.
    indexReader = IndexReader.open(FSDirectory.getDirectory(indexFile, false));
    searcher = new IndexSearcher(indexReader);

    //-----------------------
    // run the query
    //-----------------------
    analyzer = new EnhancedStandardAnalyzer();
    // if queryString is "show_terms",
    // then run in diagnostics mode and show all terms in the index
    if (queryString.equals("show_terms"))
    {
      System.out.println("terms for 'contents' field:");

      TermEnum terms = null;
      try
      {
        // Terms are ordered by field, then text. Starting at ("contents", "") and stopping at the
        // first other field lists only contents terms. do/while is used because the enum already
        // points at the first term.
        terms = indexReader.terms(new Term("contents", ""));
        do
        {
          if (!"contents".equals(terms.term().field()))
            break;
          System.out.println( "   " + terms.term().text() );
        }
        while (terms.next());
      }
      finally
      {
        if (terms != null)
          terms.close();
      }
    }


    // default to the field we are interested in - the contents
    QueryParser parser = new QueryParser("contents", analyzer);

    // set the operator for the QueryParser
    parser.setOperator(QueryParser.DEFAULT_OPERATOR_AND);

    // After the diagnostic listing, "show_terms" also runs as an ordinary query.
    System.out.println( "SearchHtml: original query: '" + queryString + "'" );
    // The rewrite runs before parsing so that unknown "x:y" tokens are not taken as field
    // prefixes.
    String newQueryString = processQueryString(queryString);

    try
    {
      Query query = parser.parse(newQueryString);
      System.out.println( "SearchHtml: parsed query: '" + query.toString() + "'" );

      Hits hits = searcher.search(query);

      SearchHit[] returnedHits = new SearchHit[hits.length()];

      for (int hit=0; hit<hits.length(); hit++)
      {
        Document doc = hits.doc(hit);

        returnedHits[hit] = new SearchHit(doc.get("title"),
                                          hits.score(hit), // default score
                                          doc.get("url"),
                                          doc.get("area"));
      }

      return  returnedHits;
    }
    finally
    {
      searcher.close();
      indexReader.close();
    }
  }  // query()

  /**
   * Take the search string, parse it out to determine which words to include in quotes
   * for the parser.  This will allow the user to enter a search string that has a colon
   * in it without the term being interpreted as a field
   *
   * @param		originalStr    The search string passed in by the user
   * @return		A query string where words like xxx:yyy will be quoted
   */
  private String processQueryString(String originalStr)
  {
    // Example: "foo:bar and title:x" becomes "\"foo:bar\" AND title:x ". Every token is followed
    // by a space, including the last one.
    StringBuffer retval = new StringBuffer();

    // NOTE - for now, use the default delimeter because we are keying off of spaces
    // if other delimeter characters are used, then split the query string down and
    // trim it before doing anything to it
    StringTokenizer tokenizer = new StringTokenizer(originalStr);
    while (tokenizer.hasMoreTokens())
    {
      // 1. Split the string when white space is encountered
      // 2. Search for the colon in each string.  if found, check the characters to
      // 3. the left of the colon to see if it is a defined field.
      // 3. if not a defined field, put quotes around the term and add it to the return string
      // 4. if a defined field, just append the term to the return string
      String token = tokenizer.nextToken();
      int index;

      // if there is a colon at the position 0, then don't to this check.  user entered :colon.
      if ((index = token.indexOf(":")) > 0)
      {
        // word will be treated as a field name -- verify that it is a defined field
        String fieldname = token.substring(0, index);
        if (fieldname.equals("title") || fieldname.equals("contents") || fieldname.equals("url") ||
            fieldname.equals("area"))
        {
          // it is a defined field -- just append the term as-is
          retval.append(token).append(" ");
        }
        else
        {
          // put the word in quotes and add it
          retval.append("\"").append(token).append("\" ");
        }
      }
      else
      {
        // no colon found, check to see if the character is a conjunction
        if (token.equalsIgnoreCase("and") || token.equalsIgnoreCase("or") || token.equalsIgnoreCase("not"))
        {
          // Operators are uppercased because the query parser treats only uppercase AND, OR and
          // NOT as operators.
          retval.append(token.toUpperCase()).append(" ");
        }
        else
        {
          retval.append(token).append(" ");
        }
      }
    }

    return retval.toString();
  }
}  // SearchHtml
