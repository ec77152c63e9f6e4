// Stand-in for the app's backend: the Italian fiscal code (codice fiscale) by the standard algorithm.
package backend;

import java.text.Normalizer;
import java.time.LocalDate;

final class FiscalCode {

    private static final String MONTHS = "ABCDEHLMPRST";
    /** Values of 0-9 and A-Z in odd positions (1st, 3rd, …) for the check character. */
    private static final int[] ODD = {1, 0, 5, 7, 9, 13, 15, 17, 19, 21, 2, 4, 18, 20, 11, 3, 6, 8, 12, 14, 16, 10, 22, 25, 24, 23};

    private FiscalCode() {
    }

    /** surname, name, birth date, sex ("M"/"F") and the birthplace's cadastral code, e.g. H501. */
    static String compute(String surname, String name, LocalDate birth, String sex, String placeCode) {
        StringBuilder code = new StringBuilder();
        code.append(part(surname, false)).append(part(name, true));
        code.append(String.format("%02d", birth.getYear() % 100)).append(MONTHS.charAt(birth.getMonthValue() - 1));
        code.append(String.format("%02d", birth.getDayOfMonth() + ("F".equalsIgnoreCase(sex) ? 40 : 0)));
        code.append(placeCode.toUpperCase());
        return code.append(check(code)).toString();
    }

    /** Three letters: consonants then vowels then X; a name with four or more consonants takes the 1st, 3rd and 4th. */
    private static String part(String text, boolean isName) {
        String letters = Normalizer.normalize(text, Normalizer.Form.NFD).toUpperCase().replaceAll("[^A-Z]", "");
        String consonants = letters.replaceAll("[AEIOU]", "");
        String vowels = letters.replaceAll("[^AEIOU]", "");
        if (isName && consonants.length() >= 4) {
            return "" + consonants.charAt(0) + consonants.charAt(2) + consonants.charAt(3);
        }
        return (consonants + vowels + "XXX").substring(0, 3);
    }

    static char check(CharSequence first15) {
        int sum = 0;
        for (int i = 0; i < first15.length(); i++) {
            char c = first15.charAt(i);
            int index = Character.isDigit(c) ? c - '0' : c - 'A';
            sum += i % 2 == 0 ? ODD[index] : index;
        }
        return (char) ('A' + sum % 26);
    }
}
