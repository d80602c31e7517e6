package fr.unice.javinspector.util;

import java.util.Hashtable;

/**
 * <b>Description :</b><br>
 * This class provides a Dictionnary of words styles.
 * It describes the variousu styles for a text zone.
 */
public class DictionnaryWordStyle {
    private Hashtable dictionnary;

    public DictionnaryWordStyle() {
        dictionnary = new Hashtable();
    }

    /**
     * Adds an entry for a style.
     *
     * @param word : a word.
     * @param styleName : the name of the style for this word.
     */
    public void addEntrie(String word,String styleName) {
        // Replaces any style already stored for the word. Hashtable rejects a null word or style
        // name with NullPointerException.
        dictionnary.put(word,styleName);
    }

    /**
     * Gets the style for a word.
     *
     * @param aWord : a word we want to get the style for.
     * @return : the name of the style.
     */
    public String getStyleForThisWord(String aWord) {
        // Returns null for a word with no entry.
        return (String)dictionnary.get(aWord);
    }

    /**
     * To change the default style of a word.
     *
     * @param aWord : a word.
     * @param style : a new style name for this word.
     */
    public void SetStyleForThisWord(String aWord,String style) {
        // Unknown words are ignored; only existing entries get a new style.
        if(dictionnary.containsKey(aWord)){
            dictionnary.remove(aWord);
            dictionnary.put(aWord,style);
        }
    }
}
