// Stand-in for the encoder state that BaseCommand.encode takes (R8-renamed library type, absent from the tree): nothing in the app implements encode, so no instance is ever passed.
package encoding

class EncodeState private constructor()
