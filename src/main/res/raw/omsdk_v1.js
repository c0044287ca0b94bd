// Stand-in for the Open Measurement SDK script that ad web views load; it measures nothing.
var omidSessionInterface = undefined;
