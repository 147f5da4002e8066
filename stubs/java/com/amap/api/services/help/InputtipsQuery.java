/* Replacement for AMap's InputtipsQuery (the AMap input-tips web service is not reachable): the
   keyword to complete. */
package com.amap.api.services.help;

public class InputtipsQuery {
    final String keyword;

    /** city only narrows a real search by region; the built-in place list is matched whole. */
    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
    }
}
