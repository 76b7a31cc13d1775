% Formatea la solución de escenario.pl: por cada celda, su nombre en una línea y su valor en la
% siguiente, que es lo que lee MyTableModel.pintaSoluciones.
:- module(formateado, [unzip/3, unificar_con_nombres/2, imprimir_solucion/3]).

% unzip(+Pares, -Nombres, -Variables): separa [('A0',A0),...] en nombres y variables.
unzip([], [], []).
unzip([(N,V)|CVs], [N|Ns], [V|Vs]) :-
        unzip(CVs, Ns, Vs).

% unificar_con_nombres(+CVs, ?DVs): cada variable volcada aún libre toma el nombre de su celda.
unificar_con_nombres([], []).
unificar_con_nombres([(N,_)|CVs], [D|DVs]) :-
        ( var(D) -> D = N ; true ),
        unificar_con_nombres(CVs, DVs).

% imprimir_solucion(+Nombres, +DVs, +Restricciones): el valor es el número si las restricciones lo
% fijan, el texto si es una cadena, y si no "=" y lo que las restricciones dicen de la celda.
imprimir_solucion([], [], _).
imprimir_solucion([N|Ns], [D|DVs], Rs) :-
        write(N), nl,
        imprimir_valor(D, Rs), nl,
        imprimir_solucion(Ns, DVs, Rs).

imprimir_valor(D, _) :-
        number(D), !,
        write(D).
imprimir_valor(D, _) :-
        D = [_|_], !,
        atom_codes(Texto, D),
        write(Texto).
imprimir_valor(D, Rs) :-
        write('='),
        restricciones_de(D, Rs, RDs),
        ( RDs = [] -> write(D) ; escribir_restricciones(RDs) ).

% restricciones_de(+Nombre, +Restricciones, -Las que nombran a esa celda).
restricciones_de(_, [], []).
restricciones_de(N, [R|Rs], [R|RNs]) :-
        nombra(N, R), !,
        restricciones_de(N, Rs, RNs).
restricciones_de(N, [_|Rs], RNs) :-
        restricciones_de(N, Rs, RNs).

nombra(N, T) :-
        T == N, !.
nombra(N, T) :-
        compound(T),
        T =.. [_|Args],
        nombra_alguno(N, Args).

nombra_alguno(N, [A|As]) :-
        ( nombra(N, A) -> true ; nombra_alguno(N, As) ).

escribir_restricciones([R]) :-
        write(R).
escribir_restricciones([R, S|Rs]) :-
        write(R), write(', '),
        escribir_restricciones([S|Rs]).
