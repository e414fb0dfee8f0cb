package com.melvatec.hashtagscool;

/**
 * Helpers shared by the custom tag forms.
 */
public class MyMethod {

    /**
     * Removes markup: script blocks with their content, then any other tag. Nothing else is
     * changed, not even surrounding spaces.
     */
    public String stripXSS(String value) {
        // Case-insensitive and across lines, up to the nearest closing tag: "<b>A</b>
        // <script>x</script>2" gives "A 2".
        value = value.replaceAll("(?is)<script[^>]*>.*?</script\\s*>", "");
        return value.replaceAll("<[^>]*>", "");
    }

}
