package server;

/**
 * Tests only: reports a payment as paid, as a real payment channel would. The replacement backend
 * itself never marks a due payment paid, since the app's payment stand-ins always answer cancelled.
 */
public final class TestPayments {

    private TestPayments() {
    }

    public static void markPaid(BackendServer server, String payNo) {
        synchronized (server.db) {
            server.db.markPaid(server.db.payments.get(payNo));
        }
    }
}
