/*
 * End-to-end tests for a console ticket-sales menu. Each test builds one block of typed input,
 * gives it to a new JVM through run, and checks the whole printed output with substring or regex
 * matches. The helpers buy and assertFreeSeats build a one-passenger purchase and read a trip's
 * remaining seat count from its listing line. No state carries over between tests, because every
 * session starts with the program's initial trip table and zero income.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;

/**
 * Runs the compiled program in a fresh JVM per session, types the menu input and reads what it prints.
 */
class MainTest {

    static String run(String typed) throws Exception {
        // Runs the JDK that runs the tests, against target/classes, so the main classes must
        // already be compiled. UTF-8 keeps the Turkish characters matching, and stderr is merged
        // so errors also appear in the assertion message.
        Process process = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-Dfile.encoding=UTF-8", "-cp", "target/classes", "Main").redirectErrorStream(true).start();
        // Closing stdin sends end-of-input after the typed text, so the program cannot block
        // waiting for more lines.
        try (OutputStream in = process.getOutputStream()) {
            in.write(typed.getBytes(StandardCharsets.UTF_8));
        }
        // Reads all output before waitFor, so a full pipe buffer cannot stall the child while the
        // test waits on it.
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Fails after 20 seconds instead of hanging if the input never reaches the exit option.
        assertTrue(process.waitFor(20, TimeUnit.SECONDS));
        assertEquals(0, process.exitValue(), out);
        return out;
    }

    /** Menu 2 for one passenger: trip id, seat, name, surname, payment, then back to the menu. */
    static String buy(int tripId, int seat, int payment) {
        // The trailing 2 answers the prompt that follows payment and returns to the main menu, so
        // calls can be concatenated.
        return "2\n" + tripId + "\n" + seat + "\nAli\nVeli\n" + payment + "\n2\n";
    }

    static void assertFreeSeats(String out, int tripId, int free) {
        // (?s) lets .* span lines, while [^\n]* keeps the count on the same line as the id. For
        // example, tripId 17 and free 49 require "Sefer Id: 17" and "Mevcut Koltuk Sayısı: 49" on
        // one line.
        assertTrue(out.matches("(?s).*Sefer Id: " + tripId + "\t[^\n]*\tMevcut Koltuk Sayısı: " + free + "\n.*"), out);
    }

    @Test
    void listsTodaysTrips() throws Exception {
        // Menu 1 lists the trips and 6 exits. Trip 59 starts with a single free seat, which the
        // full-trip test relies on.
        String out = run("1\n6\n");
        for (String trip : new String[]{"22\tVarış Noktası: Edirne    \tSefer Tarihi: 17.04.2022 9.45\tBilet Fiyatı: 175\tMevcut Koltuk Sayısı: 50",
                "17\tVarış Noktası: Çanakkale\tSefer Tarihi: 17.04.2022 11.45\tBilet Fiyatı: 200\tMevcut Koltuk Sayısı: 50",
                "39\tVarış Noktası: Kırklareli\tSefer Tarihi: 17.04.2022 13.45\tBilet Fiyatı: 150\tMevcut Koltuk Sayısı: 50",
                "41\tVarış Noktası: Kocaeli    \tSefer Tarihi: 17.04.2022 15.45\tBilet Fiyatı: 125\tMevcut Koltuk Sayısı: 50",
                "59\tVarış Noktası: Tekirdağ    \tSefer Tarihi: 17.04.2022 17.45\tBilet Fiyatı: 125\tMevcut Koltuk Sayısı: 1"}) {
            assertTrue(out.contains("Sefer Id: " + trip + "\n"), trip);
        }
    }

    @Test
    void buysATicket() throws Exception {
        String out = run(buy(17, 3, 200) + "1\n6\n");
        assertTrue(out.contains("Bilet fiyatı: 200TL\n"));
        assertTrue(out.contains("Ödeme Başarılı..."));
        assertFreeSeats(out, 17, 49);
    }

    @Test
    void cancelGivesBackSeatAndIncome() throws Exception {
        // After the sale, the menu 3 entries cancel that ticket. The seat count returns to 50 and
        // the menu 5 total to 0.
        String out = run(buy(17, 3, 200) + "3\n1\n2\n1\n5\n1\n6\n");
        assertTrue(out.contains("Biletiniz Başarıyla İptal Edildi."));
        assertFreeSeats(out, 17, 50);
        assertTrue(out.contains("Toplam Bilet Harcamanız= 0 TL"));
    }

    @Test
    void viewsPassengersOfATrip() throws Exception {
        String out = run(buy(22, 5, 175) + buy(17, 5, 200) + "4\n22\n6\n");
        assertTrue(out.contains("22 Numaralı 17.04.2022 9.45 Tarihli Edirne     Seferine Ait Yolcu Bilgileri.\n"
                + "Sefer ID: 22\tYolcu ID: 1\tYolcu Adı: Ali\tYolcu Soyadı: Veli\tKoltuk Numarası: 5\tBilet Fiyatı: 175\n"));
        assertFalse(out.contains("Sefer ID: 17"));
    }

    @Test
    void showsTotalIncomeOfTwoSalesInOneVisit() throws Exception {
        // Answering 1 instead of 2 after the first payment keeps the session in one visit, so the
        // total is 175 + 200 = 375.
        String out = run("2\n22\n5\nAli\nVeli\n175\n1\n" + buy(17, 5, 200) + "5\n1\n6\n");
        assertTrue(out.contains("Toplam Bilet Harcamanız= 375 TL"));
    }

    @Test
    void exitPrintsEndOfDayIncome() throws Exception {
        String out = run(buy(41, 1, 125) + "6\n");
        assertTrue(out.endsWith("Sistemden Çıkış Yapılıyor İyi Günler Dileriz...\nGün Sonu Elde Edilen Kar: 125 TL\n"), out);
    }

    @Test
    void paymentOtherThanThePriceIsNotStored() throws Exception {
        // A payment of 100 against a 175 price leaves no passenger, all 50 seats free, and 0
        // income.
        String out = run(buy(22, 5, 100) + "1\n4\n22\n6\n");
        assertTrue(out.contains("Ödeme Hatalı..."));
        assertFalse(out.contains("Yolcu ID:"));
        assertFreeSeats(out, 22, 50);
        assertTrue(out.contains("Gün Sonu Elde Edilen Kar: 0 TL"));
    }

    @Test
    void takenSeatAndFullTripAreRefused() throws Exception {
        // The repeated seat 5 on trip 22 and the second sale on trip 59 are refused, so income is
        // 175 + 125 = 300.
        String out = run(buy(22, 5, 175) + buy(22, 5, 175) + buy(59, 1, 125) + buy(59, 2, 125) + "1\n6\n");
        assertTrue(out.contains("Üzgünüz bu koltuk dolu, lütfen başka bir koltuk seçiniz."));
        assertTrue(out.contains("Üzgünüz bu sefere ait bütün koltuklar dolu, işlem başarısız oldu."));
        assertFreeSeats(out, 22, 49);
        assertFreeSeats(out, 59, 0);
        assertTrue(out.contains("Gün Sonu Elde Edilen Kar: 300 TL"));
    }

    @Test
    void unknownIdsAndMenuNumbersAreReported() throws Exception {
        // Trip 99 is rejected and re-prompted, and 22 then succeeds. The menu 3 and 4 lookups
        // match nothing, and 9 is an invalid menu number, so only 175 is earned.
        String out = run("2\n99\n22\n5\nAli\nVeli\n175\n2\n3\n7\n2\n4\n99\n9\n6\n");
        assertTrue(out.contains("Girdiğiniz sefer numarasına ait bir bilet bulunamadı.\n"
                + "Lütfen Biletini Almak İstediğiniz Sefer Numarasını Girin:Sefer: Edirne"));
        assertTrue(out.contains("Kullanıcı Bulunamadı Bilgileri Kontrol Ediniz."));
        assertTrue(out.contains("Kayıtlı Bilgi Bulunamadı..."));
        assertTrue(out.contains("Hatalı Tuşlama Yaptınız Lütfen Tekrar Deneyiniz..."));
        assertTrue(out.contains("Gün Sonu Elde Edilen Kar: 175 TL"));
    }
}
