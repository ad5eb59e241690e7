/*
 * Stand-in backend: one waybill in detail (BillDetailService of the app; its save and getMerDriverList are
 * TransportEndpoints' and AccountEndpoints'): the waybill row with its sale orders, goods and pickup stores.
 */
package stubserver;

public class BillDetailEndpoints {

    public BillDetailEndpoints(final StubServer server) {
        server.route("app/tms/way/bill/info/own/detail", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Req req) throws StubServer.Fail {
                return CarEndpoints.waybillRow(CarEndpoints.waybill(server, server.accounts.merchant(req),
                        req.str("wayBillId")));
            }
        });
    }
}
