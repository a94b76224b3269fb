// Stand-in for the help desk's connect SDK (a separate SDK this project does not hold): the help
// desk only declares a field of this type.
package com.syrofen.megohelper.connectHelpIN;

public class ConnectSdk {
}
