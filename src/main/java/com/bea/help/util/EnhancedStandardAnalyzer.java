package com.bea.help.util;

import org.apache.lucene.analysis.standard.StandardAnalyzer;

/**
 * The analyzer the help index is built and searched with: standard tokenizer, lower case and
 * English stop words.
 */
public class EnhancedStandardAnalyzer extends StandardAnalyzer
{
  public EnhancedStandardAnalyzer()
  {
    super();
  }
}
