/*
 * Holds the title, score, URL and area of one search hit; SearchHtml fills it from a Lucene
 * document and its score, and SearchApplet reads URL, title and area back out.
 */
package com.bea.help.search;

/**
 * An object defining the title, score, URL, and Area of a search hit.
 */
public class SearchHit
{
  private String _title;
  private float  _score;
  private String _url;
  private String _area;

  public SearchHit(String title, float score, String url, String area)
  {
    _title = title;
    _score = score;
    _url   = url;
    _area  = area;
  }

  /**
   * Each setter stores the new value and returns it, so a call can be used within an expression.
   */
  public String setTitle(String newTitle)
  {
    _title = newTitle;
    return _title;
  }

  public String getTitle()
  {
    return _title;
  }

  public float setScore(float newScore)
  {
    _score = newScore;
    return _score;
  }

  public float getScore()
  {
    return _score;
  }

  public String setUrl(String newUrl)
  {
    _url = newUrl;
    return _url;
  }

  public String getUrl()
  {
    return _url;
  }

  public String setArea(String newArea)
  {
    _area = newArea;
    return _area;
  }

  public String getArea()
  {
    return _area;
  }
}
