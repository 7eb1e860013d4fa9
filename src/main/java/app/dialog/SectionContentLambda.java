/*
 * Captures the arguments for one of two render calls and replays them when invoked with a
 * composer. The first constructor sets kind 0 and stores section data, a draw request, a measurer
 * and five callbacks, which invoke passes to fg.g_2.b. The second sets kind 1 and stores a
 * timestamp, a callback and chart values for v2.o1_2.a. Both shapes share the same fields, so each
 * field name fits at most one of them.
 */
package app.dialog;

public final class SectionContentLambda implements he.e_2 {
    public final int kind;

    public final Object timestamp;

    public final he.c_2 modelFunction;

    public final Object layoutInfo;

    public final Object modelParams;

    public final Object headerProvider;

    public final Object footerProvider;

    public final Object calendarState;

    public final Object tintProvider;

    /**
     * Maps the section arguments onto the shared fields: function1 goes to modelFunction and the
     * other four callbacks, in order, to headerProvider through tintProvider.
     */
    public SectionContentLambda(n7.v_2 sectionData, n3.r_2 drawRequest, n3.e_2 longMeasurer, he.c_2 function1, he.c_2 function12, he.c_2 function13, he.c_2 function14, he.c_2 function15, int i) {
        this.kind = 0;
        this.timestamp = sectionData;
        this.layoutInfo = drawRequest;
        this.modelParams = longMeasurer;
        this.modelFunction = function1;
        this.headerProvider = function12;
        this.footerProvider = function13;
        this.calendarState = function14;
        this.tintProvider = function15;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                n7.v_2 sectionData = (n7.v_2) this.timestamp;
                n3.r_2 drawRequest = (n3.r_2) this.layoutInfo;
                n3.e_2 longMeasurer = (n3.e_2) this.modelParams;
                he.c_2 function1 = (he.c_2) this.headerProvider;
                he.c_2 function12 = (he.c_2) this.footerProvider;
                he.c_2 function13 = (he.c_2) this.calendarState;
                he.c_2 function14 = (he.c_2) this.tintProvider;
                // modelFunction, which holds function1, is passed fourth, after longMeasurer; the
                // value given to z2.s_2.I is the constant 49.
                fg.g_2.b(sectionData, drawRequest, longMeasurer, this.modelFunction, function1, function12, function13, function14, (z2.m_2) obj, z2.s_2.I(49));
                return ud.w_2.a;
            default:
                Long l = (Long) this.timestamp;
                w2.y_2 chartAxis = (w2.y_2) this.layoutInfo;
                oe.g_2 intRange = (oe.g_2) this.modelParams;
                v2.a2_2 chartStyle = (v2.a2_2) this.headerProvider;
                v2.s1_2 chartModel = (v2.s1_2) this.footerProvider;
                v2.q1_2 textStyle = (v2.q1_2) this.calendarState;
                s3.v_2 chartData = (s3.v_2) this.tintProvider;
                // Here the value given to z2.s_2.I is 1; neither branch reads obj2.
                v2.o1_2.a(l, this.modelFunction, chartAxis, intRange, chartStyle, chartModel, textStyle, chartData, (z2.m_2) obj, z2.s_2.I(1));
                return ud.w_2.a;
        }
    }

    /**
     * Sets kind 1 and puts the timestamp into the field that the section constructor uses for
     * section data.
     */
    public SectionContentLambda(Long l, he.c_2 function1, w2.y_2 chartAxis, oe.g_2 intRange, v2.a2_2 chartStyle, v2.s1_2 chartModel, v2.q1_2 textStyle, s3.v_2 chartData, int i) {
        this.kind = 1;
        this.timestamp = l;
        this.modelFunction = function1;
        this.layoutInfo = chartAxis;
        this.modelParams = intRange;
        this.headerProvider = chartStyle;
        this.footerProvider = chartModel;
        this.calendarState = textStyle;
        this.tintProvider = chartData;
    }
}
