// Stand-in for the payment (billing) service: it answers unpaid; only test code may set it paid.
package payment;

public class PayService {

    public static boolean paid = false;

    public static boolean pay(String amount) {
        return paid;
    }
}
