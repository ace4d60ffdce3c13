/*
 * Runs a console ticket-sales menu. It seeds five trips into the shared ticket store, then loops
 * reading integer choices until choice 6 ends the loop. The choices list trips, buy a seat, cancel
 * by passenger id, show a trip's passengers or show the income total. Buying fills a Passenger
 * from prompts and hands it to the passenger repository, which checks seats, assigns the id and
 * adjusts trip capacity and income. Every prompt reads from one shared Scanner, so non-numeric
 * input where nextInt expects a number throws InputMismatchException and ends the program.
 */
import java.util.Scanner;

public class Main {

    /**
     * One Scanner for the whole session; every branch reads its tokens from it in order.
     */
    static Scanner input = new Scanner(System.in);
    /**
     * The ticket list inside TicketRepository is static, so the trips added here are the same
     * objects the passenger repository's own TicketRepository sees.
     */
    static TicketRepository ticketRepository = new TicketRepository();
    /**
     * This single instance's totalIncome is what options 5 and the exit line report; the passenger
     * list itself is static and shared.
     */
    static PassengerRepository passengerRepository = new PassengerRepository();


    public static void main(String[] args) {


        // Purchase, listing and cancellation all find a trip by its first matching id, so the
        // seeded ids are kept distinct.
        Ticket ticket1 = new Ticket();
        ticket1.id = 22;
        ticket1.destination = "Edirne    ";
        ticket1.date = "17.04.2022 9.45";
        ticket1.price = 175;
        ticket1.capacity = 50;

        Ticket ticket2 = new Ticket();
        ticket2.id = 17;
        ticket2.destination = "Çanakkale";
        ticket2.date = "17.04.2022 11.45";
        ticket2.price = 200;
        ticket2.capacity = 50;

        Ticket ticket3 = new Ticket();
        ticket3.id = 39;
        ticket3.destination = "Kırklareli";
        ticket3.date = "17.04.2022 13.45";
        ticket3.price = 150;
        ticket3.capacity = 50;

        Ticket ticket4 = new Ticket();
        ticket4.id = 41;
        ticket4.destination = "Kocaeli    ";
        ticket4.date = "17.04.2022 15.45";
        ticket4.price = 125;
        ticket4.capacity = 50;

        Ticket ticket5 = new Ticket();
        ticket5.id = 59;
        ticket5.destination = "Tekirdağ    ";
        ticket5.date = "17.04.2022 17.45";
        ticket5.price = 125;
        // With capacity 1 this trip sells out after one purchase, and the next add finds no trip
        // with capacity at least 1 and reports all seats full.
        ticket5.capacity = 1;

        // These adds must run before the menu so option 1 and purchase lookups can find the trips.
        ticketRepository.add(ticket1);
        ticketRepository.add(ticket2);
        ticketRepository.add(ticket3);
        ticketRepository.add(ticket4);
        ticketRepository.add(ticket5);



        //Ticket Menu
        boolean generalSystemStatus = true;

        while (generalSystemStatus == true) {
            System.out.println("**************************************");
            System.out.println("Bilet Satış Sistemine Hoşgeldiniz...");
            System.out.println("Bugüne Ait Seferleri Listele (1):");
            System.out.println("Bilet Satın Al (2)");
            System.out.println("Bilet İptal Et (3)");
            System.out.println("Biletlerini Görüntüle (4)");
            System.out.println("Toplam Bilet Harcaması(5)");
            System.out.println("Çıkış Yap (6)");
            System.out.println("**************************************");

            System.out.print("Menü Seçimi:");
            // Any integer outside 1 to 6 falls to the default branch and the menu shows again.
            int selectProcess = input.nextInt();

            switch (selectProcess) {
                case 1:
                    System.out.println("-----Bugüne Ait Sefer Listesi-----");
                    System.out.println("--------------------------------------------------------------------------------------------------------------------");
                    // The capacity printed already reflects sales and cancellations, because each
                    // Ticket object is changed in place by the passenger repository.
                    for (Ticket ticket : ticketRepository.list()) {
                        System.out.println("Sefer Id: " + ticket.id + "\tVarış Noktası: " + ticket.destination + "\tSefer Tarihi: " + ticket.date + "\tBilet Fiyatı: " + ticket.price + "\tMevcut Koltuk Sayısı: " + ticket.capacity);
                        System.out.println("--------------------------------------------------------------------------------------------------------------------");

                    }
                    break;

                case 2:
                    boolean buyingStatus = true;
                    while (buyingStatus == true) {
                        // A new Passenger each round means a rejected payment leaves no
                        // half-filled object for the next attempt.
                        Passenger passenger = new Passenger();

                        System.out.print("Lütfen Biletini Almak İstediğiniz Sefer Numarasını Girin:");
                        int selectedId = input.nextInt();
                        Ticket selectedTicket = null;

                        // Takes the first trip whose id matches; selectedTicket stays null when
                        // none does.
                        for (Ticket ticketselect : ticketRepository.list()) {
                            if (ticketselect.id == selectedId) {
                                selectedTicket = ticketselect;
                                break;
                            }
                        }
                        // For an unknown id this message prints and the outer loop asks for a trip
                        // number again, so the return-to-menu choice is only offered after a known
                        // trip.
                        if (selectedTicket == null) {
                            System.out.println("Girdiğiniz sefer numarasına ait bir bilet bulunamadı.");
                        } else {
                            System.out.println("Sefer: " + selectedTicket.destination);
                            System.out.println("Tarih: " + selectedTicket.date);
                            System.out.println("Bilet fiyatı: " + selectedTicket.price + "TL");

                            System.out.print("Koltuk Bilgisi Seçiniz:");
                            passenger.noOfSeat = input.nextInt();
                            System.out.print("Yolcu Adı:");
                            passenger.Name = input.next();
                            System.out.print("Yolcu Soyadı:");
                            passenger.lastName = input.next();
                            System.out.print("Bilgiler Başarıyla Eklendi. Borcunuz " +
                                    selectedTicket.price + "TL. İşlemi Tamamlamak İçin Ödeme Yapınız:");
                            // The amount typed is stored as the passenger's ticket price, and it
                            // is this value that add later adds to income.
                            passenger.ticketprice = input.nextInt();

                            // Only an exact match proceeds: with price 175, typing 175 stores the
                            // passenger, while 170 or 200 prints the payment error and stores
                            // nothing. ticketID is set only here, which add needs to find the
                            // trip.
                            if (passenger.ticketprice == selectedTicket.price) {
                                passenger.ticketID = selectedTicket.id;
                                // add can still refuse for a taken seat or a sold-out trip and
                                // prints its own message, since nothing is returned here.
                                passengerRepository.add(passenger);
                            } else {
                                System.out.println("Ödeme Hatalı...");
                            }
                            boolean isAlternative = true;
                            // Repeats until 1 or 2. Choice 1 leaves with buyingStatus still true,
                            // so another purchase starts, and choice 2 clears it and returns to
                            // the main menu.
                            while (isAlternative) {
                                int buyingSelect = 0;
                                System.out.println("Farklı Satın Alım İşlemi Yapmak İstiyorsanız (1) Üst Menüye Dönmek İçin (2) Tuşlayınız:");
                                buyingSelect = input.nextInt();
                                if (buyingSelect == 1) {
                                    isAlternative = true;
                                    break;
                                } else if (buyingSelect == 2) {
                                    buyingStatus = false;
                                    break;
                                }
                            }
                        }
                    }
                    break;

                case 3:
                    boolean cancelStatus = true;
                    while (cancelStatus == true) {
                        System.out.print("Biletinizi İptal Etmek İçin Yolcu ID bilginizi girin:");
                        int id = input.nextInt();

                        // delete prints its own success or not-found message, so no result is
                        // checked here.
                        passengerRepository.delete(id);
                        boolean isId = false;
                        int cancelSelect;
                        // Any value other than 1 or 2 repeats the question; 1 sets isId and breaks
                        // so the outer loop asks for another passenger id.
                        do {
                            System.out.print("Farklı Bir Bileti İptal Etmek İstiyorsanız (1) Üst Menüye Dömek İçin (2) Tuşlayınız:");
                            cancelSelect = input.nextInt();
                            if (cancelSelect == 1) {
                                isId = true;
                                break;
                            }
                        } while (cancelSelect != 2);
                        if (isId) {
                            continue;
                        }
                        // Reached only with choice 2, turning true into false and ending the
                        // cancel loop.
                        if (cancelSelect == 2) {
                            cancelStatus = !cancelStatus;
                        }
                    }
                    break;


                case 4:

                    System.out.print("Yolcu Bilgilerini Görüntülemek İstediğiniz Sefer Numarasını Giriniz:");
                    int seferID = input.nextInt();
                    boolean listStatus = false;

                    // Prints a header only for the first trip with this id.
                    for (Ticket ticket : ticketRepository.list()) {
                        if (ticket.id == seferID) {
                            System.out.println(seferID + " Numaralı " + ticket.date + " Tarihli " + ticket.destination + " Seferine Ait Yolcu Bilgileri.");
                            listStatus = true;
                            break;
                        }
                    }
                    // The passenger scan below still runs when no trip matched, and then prints
                    // nothing, since ticketID is only ever set from an existing trip.
                    if (listStatus == false) {
                        System.out.println("Kayıtlı Bilgi Bulunamadı...");
                    }
                    for (Passenger passenger : passengerRepository.list()) {
                        if (seferID == passenger.ticketID) {
                            System.out.println("Sefer ID: " + passenger.ticketID + "\tYolcu ID: " + passenger.Id + "\tYolcu Adı: " + passenger.Name + "\tYolcu Soyadı: " + passenger.lastName + "\tKoltuk Numarası: " + passenger.noOfSeat + "\tBilet Fiyatı: " + passenger.ticketprice);


                        }

                    }

                    break;
                case 5:
                    boolean totalPriceStatus = true;
                    // The total rises on each successful add and falls by a cancelled passenger's
                    // price; the screen repeats until 1 is entered.
                    while (totalPriceStatus == true) {
                        System.out.println("Toplam Bilet Harcamanız= " + passengerRepository.getTotalIncome() + " TL");
                        System.out.print("Üst Menüye Dönmek İçin 1'e basınız:");
                        int exitPriceMenu = input.nextInt();
                        if (exitPriceMenu == 1) {
                            totalPriceStatus = false;
                        }

                    }


                    break;
                case 6:

                    // Clearing this flag ends the outer loop once the switch finishes.
                    generalSystemStatus = false;
                    System.out.println("Sistemden Çıkış Yapılıyor İyi Günler Dileriz...");
                    break;
                default:
                    System.out.println("Hatalı Tuşlama Yaptınız Lütfen Tekrar Deneyiniz...");
                    break;

            }


        }
        // The same instance's income, net of any cancellations made during the session.
        System.out.println("Gün Sonu Elde Edilen Kar: " + passengerRepository.getTotalIncome() + " TL");
    }

}
