package net.brinorio.openuniversitynoun.GAME;

import java.util.Random;

/**
 * The words of the anagram game: picks one at random and shuffles its letters.
 */
public class Anagram {

  private static final String[] WORDS = {
      "STUDENT", "LECTURE", "CAMPUS", "LIBRARY", "COURSE", "DEGREE", "TUTOR", "ESSAY"
  };
  private static final Random RANDOM = new Random();

  public static String randomWord() {
    return WORDS[RANDOM.nextInt(WORDS.length)];
  }

  /** The same letters in a random order (Fisher-Yates). */
  public static String shuffleWord(String word) {
    char[] letters = word.toCharArray();
    for (int i = letters.length - 1; i > 0; i--) {
      int j = RANDOM.nextInt(i + 1);
      char letter = letters[i];
      letters[i] = letters[j];
      letters[j] = letter;
    }
    return new String(letters);
  }
}
